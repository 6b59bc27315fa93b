/*
 * Keeps one shared spinner dialog for network loading, attached to whichever activity AppManager
 * reports as current. showLoading and dismissLoading both act on the same stored dialog, so a show
 * should be paired with a dismiss. The message set with setMessage stays for every later dialog.
 */
package com.beltaza.user.util;

import android.app.ProgressDialog;
import android.view.Window;

import com.duyangs.baselib.AppManager;
import com.duyangs.baselib.util.LogUtil;

//加载转场

public class LoadingDialogUtil {

    /**
     * Holder idiom: the instance is created when the holder class is first loaded, which the JVM
     * makes lazy and thread-safe.
     */
    private static class LoadingDialogUtilHolder {
        private static final LoadingDialogUtil instance = new LoadingDialogUtil();
    }

    public static LoadingDialogUtil getInstance() {
        return LoadingDialogUtil.LoadingDialogUtilHolder.instance;
    }


    private ProgressDialog dialog;
    /**
     * Because the instance is shared, a message set once stays in effect for every later
     * showLoading until it is set again.
     */
    private String message = "请求网络中...";

    public LoadingDialogUtil setMessage(String message) {
        this.message = message;
        return this;
    }

    public void showLoading() {
        // Stops a second dialog from stacking on one that is already visible; a hidden or
        // dismissed dialog is replaced by a new one.
        if (dialog == null || !dialog.isShowing()) {
            // With no current activity, nothing is shown and no error is raised.
            if (AppManager.getInstance().currentActivity() != null) {
                try {
                    dialog = new ProgressDialog(AppManager.getInstance().currentActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    // Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
                    dialog.setProgressStyle(0);
                    dialog.setMessage(message);
                    dialog.show();
                } catch (Exception e) {
                    LogUtil.e("LoadingDialogUtil", e.getMessage());
                }
            }
        }
    }

    public void dismissLoading() {
        // Does nothing if no dialog was ever shown or if it is already hidden. The reference is
        // kept, and the next showLoading replaces it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtil.e("LoadingDialogUtil", e.getMessage());
                }
            }
        }
    }
}
