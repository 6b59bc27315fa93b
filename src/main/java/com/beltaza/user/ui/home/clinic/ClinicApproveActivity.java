/*
 * Shows a clinic's certification: the business licence number and image, and the health commission
 * permit number and image. initData asks the presenter for the clinic's approval data. showApprove
 * fills the texts and builds both image URLs from a fixed upload base plus the returned file
 * names. It loads them with Glide and keeps the URLs, so a tap on either image can open it
 * full-size in ImageActivity.
 */
package com.beltaza.user.ui.home.clinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.contract.ClinicApproveContract;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;
import com.beltaza.user.presenter.ClinicApprovePresenterImpl;
import com.beltaza.user.ui.ImageActivity;
import com.beltaza.user.util.GlideUtil;

/**
 * 诊所认证
 */

public class ClinicApproveActivity extends BaseActivity implements ClinicApproveContract.ClinicApproveView {
    /**
     * Created in the constructor with this activity passed as its view.
     */
    private ClinicApproveContract.ClinicApprovePresenter presenter;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.img_certificate)
    ImageView imgCertificate;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.img_commission)
    ImageView imgCommission;
    private String clinicId;
    /**
     * Both URL fields stay null until showApprove runs, and onClick substitutes an empty string
     * for null.
     */
    private String certificateUrl;
    private String commissionUrl;
    private String title;

    public ClinicApproveActivity() {
        presenter = new ClinicApprovePresenterImpl(ClinicApproveContract.ClinicApproveView.class, ClinicApproveActivity.this);
    }

    /**
     * The title is shown in the toolbar. ClinicDetailsActivity passes the clinic name it is
     * displaying.
     */
    public static void actionStart(Context context, String clinicId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("clinic_id", clinicId);
        bundle.putString("title", title);
        StartActivityUtil.startActivity(context, ClinicApproveActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_clinic_approve;
    }

    @Override
    protected void initParams(Bundle parms) {
        title = parms.getString("title");
        clinicId = parms.getString("clinic_id");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar(title);
        return true;
    }

    @Override
    protected void initData() {
        presenter.getClinicApprove(clinicId);
    }


    @OnClick({R.id.img_certificate, R.id.img_commission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_certificate:
                // A tap before the data has loaded opens ImageActivity with an empty URL rather
                // than null.
                ImageActivity.actionStart(this, certificateUrl == null ? "" : certificateUrl, false);
                break;
            case R.id.img_commission:
                ImageActivity.actionStart(this, commissionUrl == null ? "" : commissionUrl, false);
                break;
        }
    }

    @Override
    public void showApprove(ClinicApproveBean data) {
        tvCertificate.setText("营业执照：" + data.getClinicCertificateNo());
        // The stored URL is the same string Glide loads here, so tapping shows the same image
        // full-size.
        certificateUrl = "http://www.app-host.example/uploads/clinic/" + data.getClinicCertificate();
        GlideUtil.glideCenterCropUrl(this, imgCertificate, certificateUrl);
        tvCommission.setText("卫计委许可证：" + data.getHealthCommissionNo());
        commissionUrl = "http://www.app-host.example/uploads/clinic/" + data.getHealthCommission();
        GlideUtil.glideCenterCropUrl(this, imgCommission, commissionUrl);
    }
}
