/*
 * Stands in for com.duyangs.baselib.util.ToastUtil of the duyangs base library.
 */
package com.duyangs.baselib.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts in the middle of the screen. A null context or message shows nothing.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showShortCenter(Context context, CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortCenter(Context context, int resId) {
        if (context == null) {
            return;
        }
        showShortCenter(context, context.getText(resId));
    }
}
