/*
 * Shows a clinic's opening hours, phone, address and description inside ClinicDetailsActivity's
 * first tab. The activity pushes data through onClinicInfo. The bean is always stored but drawn
 * only while the views are bound, so data that arrives early is drawn later by initData.
 */
package com.beltaza.user.ui.home.clinic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.model.bean.home.clinic.ClinicInfoBean;
import com.beltaza.user.util.StringUtil;

public class ClinicDetailsFragment extends BaseFragment implements ClinicDetailsActivity.OnClinicInfo {
    @BindView(R.id.tv_clinic_time)
    TextView tvClinicTime;
    @BindView(R.id.tv_clinic_phone)
    TextView tvClinicPhone;
    @BindView(R.id.tv_clinic_local)
    TextView tvClinicLocal;
    @BindView(R.id.tv_clinic_service)
    TextView tvClinicService;
    @BindView(R.id.abstract_tv)
    TextView abstractTv;

    /**
     * Holds the last info received, so it can be redrawn when the view is created or recreated.
     */
    private ClinicInfoBean clinic;

    public static ClinicDetailsFragment newInstance() {
        return new ClinicDetailsFragment();
    }

    /**
     * 设置 Activity 监听
     */

    public ClinicDetailsActivity.OnClinicInfo getOnClinicInfo() {
        // The fragment itself is the listener, so the activity keeps a reference to this same
        // instance.
        return this;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_clinic_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // Info that arrived before the view was made is shown now.
        if (clinic != null) {
            onClinicInfo(clinic);
        }
    }


    @Override
    public void onClinicInfo(ClinicInfoBean clinic) {
        this.clinic = clinic;
        // tvClinicTime serves as a marker for all bound views. Null means the view is not bound
        // yet or has been unbound, and only the bean is kept.
        if (tvClinicTime == null) {
            return;
        }
        // If either opening or closing time is missing the time row is hidden; a later refresh
        // that has both shows it again.
        if (StringUtil.isNull(clinic.getOpen_time()) || StringUtil.isNull(clinic.getClose_time())) {
            tvClinicTime.setVisibility(View.GONE);
        } else {
            tvClinicTime.setVisibility(View.VISIBLE);
            // For example, open "08:00" and close "18:00" display as "08:00--18:00".
            tvClinicTime.setText(clinic.getOpen_time() + "--" + clinic.getClose_time());
        }
        tvClinicPhone.setText(clinic.getTelephone());

        tvClinicLocal.setText(clinic.getAddress());

        abstractTv.setText(clinic.getDescription());
    }
}
