/*
 * Screen with two text buttons. The record button opens MyAdvisoryActivity and closes this screen;
 * the home button opens MainActivity.
 */
package com.beltaza.user.ui.advisory;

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
import com.beltaza.user.ui.more.MyAdvisoryActivity;

public class AdvisorySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, AdvisorySuccessActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_advisory_success;
    }

    /**
     * No launch parameters are read, matching actionStart, which sends no bundle.
     */
    @Override
    protected void initParams(Bundle params) {
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("咨询提交成功");
        return true;
    }

    @Override
    protected void initData() {

    }


    /**
     * A single handler serves both buttons, chosen by view id.
     */
    @OnClick({R.id.tv_record, R.id.tv_back_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                MyAdvisoryActivity.actionStart(this);
                // Finishing removes this screen, so going back from the record list does not
                // return here.
                finish();
                break;
            case R.id.tv_back_home:
                // No finish call on this branch, so this activity is left in place after
                // MainActivity starts.
                MainActivity.actionStart(this);
                break;
        }
    }
}
