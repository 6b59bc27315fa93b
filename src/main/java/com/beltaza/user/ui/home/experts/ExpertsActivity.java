/*
 * Hosts the experts list screen: actionStart opens it, initView sets a toolbar titled from the
 * experts_say string, and initData places a new ExpertsFragment into the frame_layout container.
 */
package com.beltaza.user.ui.home.experts;

import android.content.Context;
import android.os.Bundle;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

public class ExpertsActivity extends BaseActivity {

    /**
     * Takes no extras, so initParams has nothing to read.
     */
    public static void actionStart(Context context){
        StartActivityUtil.startActivity(context,ExpertsActivity.class);
    }
    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle parms) {

    }

    @Override
    protected boolean initView() {
        initDefaultBaseToolbar(R.string.experts_say);
        return true;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, ExpertsFragment.newInstance()).commit();
    }
}
