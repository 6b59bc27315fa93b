/*
 * Activity that shows one web page whose URL comes from the launch bundle. initParams stores the
 * URL. initData then builds an AgentWeb inside the bound parent layout, loads the page and
 * registers the salesJS bridge. The title callback copies each page title into the toolbar. The
 * resume, pause and destroy overrides forward to the AgentWeb lifecycle only once it exists.
 */
package com.beltaza.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.beltaza.user.R;
import com.beltaza.user.util.StringUtil;

public class DefaultWebActivity extends BaseActivity {
    /**
     * Bundle key written by actionStart and read by initParams, so both must use this same
     * constant.
     */
    private static final String URL = "url";
    @BindView(R.id.default_web_parent)
    RelativeLayout defaultWebParent;
    private String url;
    private AgentWeb agentWeb;

    /**
     * Rebuilds the toolbar with every title the page reports, so the header follows navigation
     * inside the page.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            initDefaultBaseToolbar(title);
        }
    };

    /**
     * Only packs the URL into a bundle and launches; loading waits for initData.
     */
    public static void actionStart(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        StartActivityUtil.startActivity(context, DefaultWebActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_default_web;
    }

    @Override
    protected void initParams(Bundle params) {
        url = params.getString(URL);
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        return true;
    }

    @Override
    protected void initData() {
        // When the URL fails this check, no AgentWeb is built and agentWeb stays null for the rest
        // of the activity's life.
        if (!StringUtil.isNull(url)) {
            // The parent must already be bound by initView.
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(defaultWebParent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setReceivedTitleCallback(mCallback)
                    .setSecutityType(AgentWeb.SecurityType.strict)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            if (agentWeb != null) {
                // Page scripts reach DefaultJSInterface methods through the global name salesJS.
                agentWeb.getJsInterfaceHolder().addJavaObject("salesJS", new DefaultJSInterface(agentWeb, this));
            }
        }
    }

    /**
     * Each lifecycle override checks for null because initData may have skipped building the
     * AgentWeb.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }
}
