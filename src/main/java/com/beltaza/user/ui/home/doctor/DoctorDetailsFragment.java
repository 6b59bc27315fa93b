/*
 * Shows one doctor's profile: the name passed in as title, a banner with the doctor's photo, and
 * an about-me text fetched through the presenter. The arguments set by newInstance are read in
 * initView, so initData, which requests the resume by doctorId, depends on initView having run
 * first. The presenter answers through showResume. Two buttons open either the advisory screen for
 * the doctor or the appointment screen for the doctor at that clinic.
 */
package com.beltaza.user.ui.home.doctor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseFragment;
import com.duyangs.baselib.util.TextSpannableUtil;
import com.youth.banner.Banner;
import com.beltaza.user.R;
import com.beltaza.user.contract.DoctorResumeContract;
import com.beltaza.user.model.bean.home.DoctorResumeBean;
import com.beltaza.user.presenter.DoctorResumePresenterImpl;
import com.beltaza.user.ui.advisory.AdvisoryActivity;
import com.beltaza.user.ui.appointment.AppointmentActivity;
import com.beltaza.user.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailsFragment extends BaseFragment implements DoctorResumeContract.DoctorResumeView{

    @BindView(R.id.adv_tv)
    TextView advTv;

    @BindView(R.id.appointment_tv)
    TextView appointmentTv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.abstract_tv)
    TextView abstractTv;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String title;
    private String clinicId;
    private String doctorId;

    private DoctorResumeContract.DoctorResumePresenter presenter;


    /**
     * The values are kept as fragment arguments, which survive the fragment being recreated, and
     * are read back under the same keys in initView.
     */
    public static DoctorDetailsFragment newInstance(String title,String clinicId ,String doctorId){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("clinic_id",clinicId);
        bundle.putString("doctor_id",doctorId);
        DoctorDetailsFragment doctorDetailsFragment = new DoctorDetailsFragment();
        doctorDetailsFragment.setArguments(bundle);
        return doctorDetailsFragment;
    }

    public DoctorDetailsFragment(){
        presenter = new DoctorResumePresenterImpl(DoctorResumeContract.DoctorResumeView.class,this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_doctor_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner; nothing is reloaded.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        title = getArguments().getString("title");
        clinicId = getArguments().getString("clinic_id");
        doctorId = getArguments().getString("doctor_id");
    }

    @Override
    protected void initData() {
        // The name is shown as 18sp black text through a spannable.
        nameTv.setText(new TextSpannableUtil().addText(new TextSpannableUtil.TextStyle.Builder()
                .setText(title)
                .setAbsoluteSizeSpSpan(mActivity,18)
                .setTextColorSpan(R.color.colorBlack)
                .build()).toSpannableString());
        // The photo and about-me text arrive later, in showResume.
        presenter.getDoctorResume(doctorId);
    }

    @OnClick({R.id.adv_tv, R.id.appointment_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adv_tv:
                AdvisoryActivity.actionStart(mActivity, doctorId);
                break;
            case R.id.appointment_tv:
                // The appointment screen gets both the clinic id and the doctor id, while the
                // advisory screen gets only the doctor id.
                AppointmentActivity.actionStart(mActivity, clinicId, doctorId);
                break;
        }
    }

    /**
     * The banner gets a single image, built from a fixed upload path plus the photo file name, and
     * loaded through GlideImageLoader.
     */
    private void initBanner(String photo) {
        List<String> images = new ArrayList<>();
        images.add("http://www.image-host.example/uploads/doctor/" + photo);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    public void showResume(DoctorResumeBean doctorResumeBean) {
        initBanner(doctorResumeBean.getPhoto());
        abstractTv.setText(doctorResumeBean.getAboutMe());
    }
}
