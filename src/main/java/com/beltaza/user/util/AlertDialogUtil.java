/*
 * Shows a confirmation dialog with a positive and a negative button, built through the nested
 * Builder. Builder only collects values; build() copies them into a fresh AlertDialogUtil and
 * immediately calls newInstance(), which fills in default labels and listeners, creates the
 * platform AlertDialog and shows it. Each build() call therefore shows a new dialog, and no
 * instance is reused.
 */
package com.beltaza.user.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtil {

    private Context context;
    private String title;
    private String message;
    private String positiveBtnContent;
    private DialogInterface.OnClickListener positiveBtnListener;
    private String negativeBtnContent;
    private DialogInterface.OnClickListener negativeBtnListener;
    /**
     * Shared fallback for both buttons when the caller gives no listener; it only dismisses the
     * dialog.
     */
    private DialogInterface.OnClickListener defaultListener;


    /**
     * Copies every Builder value, so later setter calls on the same Builder don't affect a dialog
     * that is already built.
     */
    private AlertDialogUtil(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveBtnContent = builder.positiveBtnContent;
        this.positiveBtnListener = builder.positiveBtnListener;
        this.negativeBtnContent = builder.negativeBtnContent;
        this.negativeBtnListener = builder.negativeBtnListener;
        defaultListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Title and message are only set when StringUtil.isNull says they are present, so an unset
     * title gives a dialog with no title bar text.
     */
    private void newInstance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtil.isNull(title)) {
            builder.setTitle(title);
        }
        if (!StringUtil.isNull(message)) {
            builder.setMessage(message);
        }

        // Both buttons are always added: a missing label falls back to a fixed default string, and
        // a missing listener falls back to defaultListener.
        if (StringUtil.isNull(positiveBtnContent)) {
            positiveBtnContent = "确定";
        }

        if (positiveBtnListener == null) {
            positiveBtnListener = defaultListener;
        }

        builder.setPositiveButton(positiveBtnContent, positiveBtnListener);

        if (StringUtil.isNull(negativeBtnContent)) {
            negativeBtnContent = "取消";
        }

        if (negativeBtnListener == null) {
            negativeBtnListener = defaultListener;
        }
        builder.setNegativeButton(negativeBtnContent, negativeBtnListener);

        // With cancelable off, the back key and outside taps don't close the dialog, so one of the
        // two buttons is the only way out.
        builder.setCancelable(false);
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }


    /**
     * Fluent setters each return this, so calls chain, for example new
     * Builder(ctx).setTitle(t).setMessage(m).build().
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveBtnContent;
        private DialogInterface.OnClickListener positiveBtnListener;
        private String negativeBtnContent;
        private DialogInterface.OnClickListener negativeBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnContent(String positiveBtnContent) {
            this.positiveBtnContent = positiveBtnContent;
            return this;
        }

        public Builder setPositiveBtnListener(DialogInterface.OnClickListener positiveBtnListener) {
            this.positiveBtnListener = positiveBtnListener;
            return this;
        }

        public Builder setNegativeBtnContent(String negativeBtnContent) {
            this.negativeBtnContent = negativeBtnContent;
            return this;
        }

        public Builder setNegativeBtnListener(DialogInterface.OnClickListener negativeBtnListener) {
            this.negativeBtnListener = negativeBtnListener;
            return this;
        }

        /**
         * Returns nothing and shows the dialog at once, so the context must be able to host a
         * window when this is called.
         */
        public void build() {
            AlertDialogUtil util = new AlertDialogUtil(this);
            util.newInstance();
        }

    }
}
