/*
 * Opens the detail screen for one expert article. actionStart puts the article id in a bundle
 * under "id", initParams reads it back into expertsId, and initData hands it to a new
 * ExpertsDetailsFragment inside the frame layout.
 */
package com.beltaza.user.ui.home.experts;

import android.content.Context;
import android.os.Bundle;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

public class ExpertsDetailsActivity extends BaseActivity {
    private String expertsId;

    public static void actionStart(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        StartActivityUtil.startActivity(context, ExpertsDetailsActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle parms) {
        // The key must match the one written in actionStart, and initData relies on this field
        // already being set.
        expertsId = parms.getString("id");
    }

    @Override
    protected boolean initView() {
        initDefaultBaseToolbar(R.string.experts_say);
        return true;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,ExpertsDetailsFragment.newInstance(expertsId)).commit();
    }
}
