/*
 * Lists the doctors linked to one tag. The tag id and title arrive through the start bundle, and
 * the title goes to the toolbar. initData fills the frame container with a DoctorListFragment in
 * home-tag mode for that id.
 */
package com.beltaza.user.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.ui.home.doctor.DoctorListFragment;

/**
 * 标签下的所有相关的医生
 */

public class TagListActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private String id;
    private String title;

    /**
     * The arguments come as title then tag id, the reverse of the read order in initParams. The
     * bundle keys, not the order, tie them together.
     */
    public static void actionStart(Context context, String title, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", tagId);
        StartActivityUtil.startActivity(context, TagListActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle parms) {
        id = parms.getString("id");
        title = parms.getString("title");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar(title);
        return true;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, DoctorListFragment.newInstance(DoctorListFragment.TYPE_HOME_TAG, id)).commit();
    }
}
