/*
 * Runs DefaultWebActivity and DefaultWebVideoActivity through the same checks. Each must load the
 * url extra into a WebView under default_web_parent and register a DefaultJSInterface named
 * salesJS. Each must also copy the page title into the toolbar. A second test shows that
 * DefaultWebActivity makes no WebView when the url extra is missing.
 */
package com.beltaza.user.jobs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.ui.DefaultJSInterface;
import com.beltaza.user.ui.DefaultWebActivity;
import com.beltaza.user.ui.DefaultWebVideoActivity;
import com.duyangs.baselib.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestBase {
    private static final String URL = "http://www.dental-clinic.example/customer/Index/article?article_id=101";

    @Test
    public void bothWebScreensLoadTheUrlTakeThePageTitleAndGiveThePageSalesJS() {
        // The loop runs the same assertions on both screens, so each must behave the same.
        for (Class<? extends BaseActivity> type : java.util.Arrays.asList(DefaultWebActivity.class, DefaultWebVideoActivity.class)) {
            Bundle extras = new Bundle();
            extras.putString("url", URL);
            BaseActivity activity = start(type, extras);
            // The WebView is looked for among the parent's descendants, where the activity adds
            // it.
            WebView web = webView(activity.findViewById(R.id.default_web_parent));
            ShadowWebView page = shadowOf(web);
            assertEquals(URL, page.getLastLoadedUrl());
            assertTrue(page.getJavascriptInterface("salesJS") instanceof DefaultJSInterface);

            // Robolectric's ShadowWebView loads no page, so the title callback is called by hand
            // to stand for the loaded page.
            page.getWebChromeClient().onReceivedTitle(web, "每天刷牙几次才算对？");
            idle();
            // The class name is the failure message, so it tells which screen failed.
            assertEquals(type.getSimpleName(), "每天刷牙几次才算对？", activity.getBaseToolbar().getTitleView().getText().toString());
        }
    }

    @Test
    public void withoutAUrlNoWebViewIsMade() {
        Activity activity = start(DefaultWebActivity.class, null);
        // webView() returns null when no WebView is under the parent.
        assertNull(webView(activity.findViewById(R.id.default_web_parent)));
    }

    /**
     * Depth-first search for the first WebView at or below this view; gives null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
