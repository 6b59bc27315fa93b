/*
 * Builds two stock AlertDialogs on a given Activity: one asks the user to log in, the other
 * announces a new version. Each positive button first dismisses its dialog and then starts another
 * screen. Each negative button has a null listener, so tapping it only closes the dialog. Both
 * methods need a live Activity and must run on the UI thread, because show() attaches a window to
 * that Activity.
 */
package com.beltaza.user.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.beltaza.user.ui.login.LoginActivity;
import com.beltaza.user.ui.main.MainActivity;

/**
 * 常用对话框：去登录、版本更新
 */
public class DialogUtil {

    /**
     * 未登录提示，确定后打开登录页（结果以 MainActivity.REQUEST_CODE_LOGIN 返回）
     */
    public static void showLoginDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您还未登录，是否立即登录？")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoginActivity.actionStart(activity, MainActivity.REQUEST_CODE_LOGIN);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 新版本提示，确定后用浏览器打开下载地址
     */
    public static void showUpdateVersionDialog(final Activity activity, String content, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // A null url makes Uri.parse throw NullPointerException, and a device
                            // with no app that can open the link throws ActivityNotFoundException.
                            // Both are caught and reported with a short toast, so the app does not
                            // crash.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException | NullPointerException e) {
                            Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
