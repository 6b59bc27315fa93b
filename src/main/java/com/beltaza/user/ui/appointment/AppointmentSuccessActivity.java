/*
 * Shows the booked time after a successful appointment and offers two ways out: the user's
 * appointment list or the main screen. The time travels through the start bundle under the key
 * "code". initParams reads it, and initView writes it to tvTime.
 */
package com.beltaza.user.ui.appointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.ui.more.MyAppointmentActivity;

/**
 * 预约成功
 */

public class AppointmentSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    private String time;

    /**
     * The booking time goes under the extra "code".
     */
    public static void actionStart(Context context, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("code", time);
        StartActivityUtil.startActivity(context, AppointmentSuccessActivity.class, bundle);
    }


    @Override
    protected int bindLayout() {
        return R.layout.ac_appointment_success;
    }

    @Override
    protected void initParams(Bundle parms) {
        // This must be the same key actionStart writes. A mismatch leaves time null, and the label
        // shows nothing.
        time = parms.getString("code");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("预约成功");
        tvTime.setText(time);
        return true;
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.tv_record, R.id.tv_back_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                MyAppointmentActivity.actionStart(this);
                // Finishing here drops this confirmation from the back stack, so Back from the
                // appointment list does not return to it.
                finish();
                break;
            case R.id.tv_back_home:
                // This branch does not call finish, so this screen stays on the back stack beneath
                // the main screen.
                MainActivity.actionStart(this);
                break;
        }
    }
}
