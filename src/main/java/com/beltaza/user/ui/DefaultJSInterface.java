/*
 * Bridge object that page JavaScript can call; its one exposed method hands a task to the main
 * thread through a handler and logs the thread the call arrived on.
 */
package com.beltaza.user.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.duyangs.baselib.util.LogUtil;
import com.just.library.AgentWeb;

public class DefaultJSInterface {

    private Context context;

    private AgentWeb agent;

    /**
     * Bound to the main looper, so posted work runs on the UI thread rather than on the WebView
     * thread that delivers JavaScript calls.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public DefaultJSInterface(AgentWeb webView, Context context) {
        this.agent = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void actionAddClinic() {
        deliver.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        LogUtil.i("Info", "Thread:" + Thread.currentThread());
    }


}
