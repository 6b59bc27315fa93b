/*
 * Hosts the booking screen. actionStart packs a clinic id and an optional doctor id into the start
 * bundle, and initParams reads them back under the same keys. initData then places an
 * AppointmentFragment in the frame container. A doctor id picks the doctor-specific fragment, and
 * null picks the clinic-wide one.
 */
package com.beltaza.user.ui.appointment;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.ui.main.AppointmentFragment;

/**
 * 预约就诊
 */

public class AppointmentActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private String clinicId;
    private String doctorId;

    /**
     * A null doctorId is stored as a null extra, and that null later selects the clinic-only
     * booking path.
     */
    public static void actionStart(Context context, String clinicId, String doctorId) {
        Bundle bundle = new Bundle();
        bundle.putString("clinic_id", clinicId);
        bundle.putString("doctor_id", doctorId);
        StartActivityUtil.startActivity(context, AppointmentActivity.class, bundle);
    }


    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle parms) {
        clinicId = parms.getString("clinic_id");
        doctorId = parms.getString("doctor_id");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("预约就诊");
        return true;
    }

    @Override
    protected void initData() {
        AppointmentFragment fragment;
        // Only null selects the clinic branch. An empty string still counts as a doctor id and
        // goes to newInstanceByDoctor.
        if (doctorId != null) {
            fragment = AppointmentFragment.newInstanceByDoctor(clinicId, doctorId);
        } else {
            fragment = AppointmentFragment.newInstanceByClinic(clinicId);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();
    }
}
