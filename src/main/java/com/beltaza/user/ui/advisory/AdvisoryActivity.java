/*
 * Host screen that titles its toolbar and adds an AdvisoryFragment to its frame layout. The
 * fragment is built with a doctor id taken from the launch bundle.
 */
package com.beltaza.user.ui.advisory;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.ui.main.AdvisoryFragment;

public class AdvisoryActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private String doctorId;

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, AdvisoryActivity.class);
    }

    /**
     * The doctor_id key must match the one initParams reads; the other overload sends no bundle at
     * all.
     */
    public static void actionStart(Context context, String doctorId) {
        Bundle bundle = new Bundle();
        bundle.putString("doctor_id", doctorId);
        StartActivityUtil.startActivity(context, AdvisoryActivity.class, bundle);
    }


    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle params) {
        doctorId = params.getString("doctor_id");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("诊前咨询");
        return true;
    }

    @Override
    protected void initData() {
        // Adds rather than replaces, passing whatever doctorId initParams stored.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, AdvisoryFragment.newInstance(doctorId)).commit();
    }
}
