/*
 * Stands in for com.just.library.ChromeClientCallbackManager of the AgentWeb library.
 */
package com.just.library;

import android.webkit.WebView;

/**
 * Holds the page callbacks that {@link AgentWeb}'s WebChromeClient passes on.
 */
public class ChromeClientCallbackManager {

    private ReceivedTitleCallback receivedTitleCallback;

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return receivedTitleCallback;
    }

    public ChromeClientCallbackManager setReceivedTitleCallback(ReceivedTitleCallback receivedTitleCallback) {
        this.receivedTitleCallback = receivedTitleCallback;
        return this;
    }

    /**
     * Told the title of each page the web view shows.
     */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
