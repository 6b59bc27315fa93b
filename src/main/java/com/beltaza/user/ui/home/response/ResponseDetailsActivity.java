/*
 * Opens the answer detail screen for a single question. actionStart packs an id and a title into a
 * Bundle, and initParams reads them back under the same keys. The title goes to the toolbar, and
 * the id is handed to a ResponseDetailsFragment placed in the frame.
 */
package com.beltaza.user.ui.home.response;

import android.content.Context;
import android.os.Bundle;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

/**
 * 问答详情界面
 */
public class ResponseDetailsActivity extends BaseActivity {

    private String id;
    private String title;

    public static void actionStart(Context context, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        StartActivityUtil.startActivity(context, ResponseDetailsActivity.class, bundle);
    }


    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // These keys must match the ones written in actionStart; a key that is absent leaves its
        // field null.
        id = bundle.getString("id");
        title = bundle.getString("title");
    }

    @Override
    protected boolean initView() {
        initDefaultBaseToolbar(title);
        return true;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, ResponseDetailsFragment.newInstance(id))
                .commit();
    }
}
