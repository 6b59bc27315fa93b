/*
 * Stands in for com.just.library.AgentWeb of the AgentWeb library.
 */
package com.just.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView placed in a screen:
 * <pre>
 * AgentWeb.with(activity)
 *         .setAgentWebParent(parent, layoutParams)   // where the web view goes
 *         .useDefaultIndicator()                     // a thin progress line over the page
 *         .defaultProgressBarColor()
 *         .setReceivedTitleCallback(callback)        // told each page title
 *         .setSecutityType(AgentWeb.SecurityType.strict)
 *         .createAgentWeb()
 *         .ready()
 *         .go(url);
 * </pre>
 * JavaScript is on; links to http(s) pages open in the same web view, other links go to the app
 * that handles them. {@link #getJsInterfaceHolder()} adds Java objects for the page's JavaScript,
 * {@link #getWebLifeCycle()} passes the screen's pause, resume and destroy on to the web view.
 */
public class AgentWeb {

    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#2483D9");
    private static final int INDICATOR_HEIGHT_DP = 2;

    private final Activity activity;
    private final WebView webView;
    private final FrameLayout container;
    private final ProgressBar indicator;
    private final ChromeClientCallbackManager callbackManager;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;
        this.callbackManager = builder.callbackManager;

        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (builder.securityType == SecurityType.strict) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            indicator.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_HEIGHT_DP,
                    activity.getResources().getDisplayMetrics());
            container.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ChromeClientCallbackManager.ReceivedTitleCallback callback = callbackManager.getReceivedTitleCallback();
                if (callback != null) {
                    callback.onReceivedTitle(view, title);
                }
            }
        });

        builder.parent.addView(container, builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        jsInterfaceHolder = new JsInterfaceHolder();
        webLifeCycle = new WebLifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Returns this; the web view is ready once built.
     */
    public AgentWeb ready() {
        return this;
    }

    /**
     * Loads this URL into the web view.
     */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Handles a link the web view does not load itself: http(s) stays in the web view (false),
     * other schemes (tel:, mailto:, ...) go to the app that handles them (true).
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // nothing handles it: the link is dropped
        }
        return true;
    }

    public enum SecurityType {
        default_check, strict
    }

    /**
     * Builds an {@link AgentWeb}; see its class comment for the chain.
     */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private SecurityType securityType = SecurityType.default_check;
        private final ChromeClientCallbackManager callbackManager = new ChromeClientCallbackManager();

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            this.indicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            callbackManager.setReceivedTitleCallback(callback);
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /**
         * Makes the web view and puts it into the parent.
         */
        public AgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent first");
            }
            return new AgentWeb(this);
        }
    }

    /**
     * Adds Java objects that the page's JavaScript reaches under a name (window.name).
     */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * Passes the screen's lifecycle on to the web view.
     */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            webView.destroy();
        }
    }
}
