/*
 * Hosts a doctor's details screen. actionStart packs the doctor's name (used as the title), the
 * clinic id and the doctor id into a Bundle, and initParams reads them back under the same keys.
 * The toolbar shows the title, and initData places a DoctorDetailsFragment built from the same
 * three values into the frame layout.
 */
package com.beltaza.user.ui.home.doctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

public class DoctorDetailsActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private String title;
    private String clinicId;
    private String doctorId;

    /**
     * These three keys must match the ones read in initParams; a value stored under any other key
     * arrives as null.
     */
    public static void actionStart(Context context,String title,String clinicId ,String doctorId){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("clinic_id",clinicId);
        bundle.putString("doctor_id",doctorId);
        StartActivityUtil.startActivity(context, DoctorDetailsActivity.class,bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_frame_layout;
    }

    @Override
    protected void initParams(Bundle params) {
        title = params.getString("title");
        clinicId = params.getString("clinic_id");
        doctorId = params.getString("doctor_id");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        // Relies on initParams having already filled title.
        initDefaultBaseToolbar(title);
        return true;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, DoctorDetailsFragment.newInstance(title, clinicId, doctorId)).commit();
    }
}
