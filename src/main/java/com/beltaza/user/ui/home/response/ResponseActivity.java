/*
 * Hosts the question-and-answer list screen. It puts a single-frame layout on screen and titles
 * the toolbar from a string resource, then adds a new ResponseFragment to that frame, which does
 * all the loading and display.
 */
package com.beltaza.user.ui.home.response;

import android.content.Context;
import android.os.Bundle;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

/**
 * 问答列表界面页面Activity
 */
public class ResponseActivity extends BaseActivity {

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, ResponseActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle bundle) {

    }

    @Override
    protected boolean initView() {
        initDefaultBaseToolbar(R.string.public_response);
        return true;
    }

    @Override
    protected void initData() {
        // The fragment is built without arguments, so actionStart needs to pass no extras to this
        // screen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, ResponseFragment.newInstance())
                .commit();
    }

}
