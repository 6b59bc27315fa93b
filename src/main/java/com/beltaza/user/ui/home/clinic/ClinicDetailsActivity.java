/*
 * Shows a clinic's detail page: a photo banner, the clinic name, and a two-tab pager with a
 * clinic-info fragment and a doctor-list fragment. It also offers pull-to-refresh and buttons for
 * certification, advisory and booking. onRefresh asks the presenter for the clinic's details.
 * showClinic stops the spinner, sets the titles and banner, and pushes the info and doctors into
 * the two fragments through the OnClinicInfo and OnClinicDoctors callbacks they hand back. initTab
 * must run before the first showClinic, since it sets those callbacks.
 */
package com.beltaza.user.ui.home.clinic;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.youth.banner.Banner;
import com.beltaza.user.R;
import com.beltaza.user.contract.ClinicDetailsContract;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;
import com.beltaza.user.model.bean.home.clinic.ClinicDoctorBean;
import com.beltaza.user.model.bean.home.clinic.ClinicInfoBean;
import com.beltaza.user.model.bean.home.clinic.ClinicPhotoBean;
import com.beltaza.user.presenter.ClinicDetailsPresenterImpl;
import com.beltaza.user.ui.advisory.AdvisoryActivity;
import com.beltaza.user.ui.appointment.AppointmentActivity;
import com.beltaza.user.ui.home.doctor.DoctorListFragment;
import com.beltaza.user.util.GlideImageLoader;
import com.beltaza.user.util.view.CustomChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所详情
 */

public class ClinicDetailsActivity extends BaseActivity implements ClinicDetailsContract.ClinicDetailsView,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_clinic_approve)
    TextView tvClinicApprove;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tab_clinic_details)
    TabLayout tabClinicDetails;
    @BindView(R.id.view_pager)
    CustomChildViewPager viewPager;
    @BindView(R.id.adv_tv)
    TextView advTv;
    @BindView(R.id.appointment_tv)
    TextView appointmentTv;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ClinicDetailsContract.ClinicDetailsPresenter presenter;
    private String clinicId;
    /**
     * Its length sets both the page count and the tab labels, so it must stay in step with the two
     * entries in fragmentList.
     */
    private String[] tabTitles = {"诊所详情", "医生"};
    private ClinicDetailsFragment clinicDetailsFragment;
    private DoctorListFragment doctorListFragment;
    private List<Fragment> fragmentList;
    /**
     * Both callback fields are set in initTab. While one is null, showClinic skips pushing data to
     * that fragment.
     */
    private OnClinicInfo onClinicInfo;
    private OnClinicDoctors onClinicDoctors;

    public ClinicDetailsActivity() {
        presenter = new ClinicDetailsPresenterImpl(ClinicDetailsContract.ClinicDetailsView.class,
                ClinicDetailsActivity.this);
    }

    public static void actionStart(Context context, String clinicId) {
        Bundle bundle = new Bundle();
        bundle.putString("clinic_id", clinicId);
        StartActivityUtil.startActivity(context, ClinicDetailsActivity.class, bundle);
    }


    @Override
    protected int bindLayout() {
        return R.layout.ac_clinic_details;
    }

    @Override
    protected void initParams(Bundle parms) {
        clinicId = parms.getString("clinic_id");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        initDefaultBaseToolbar("");
        initTab();
        // This replaces the listener set above, so a pull calls onRefresh and requests the details
        // again.
        swipeRefreshLayout.setOnRefreshListener(this);
        return true;
    }

    @Override
    protected void initData() {
        // The first load goes through the same presenter request as a pull-to-refresh.
        onRefresh();
    }


    @OnClick({R.id.tv_clinic_approve, R.id.adv_tv, R.id.appointment_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clinic_approve:
                // The clinic name on screen becomes the certification screen's title. Before data
                // arrives, it is whatever text the layout holds.
                ClinicApproveActivity.actionStart(this, clinicId, tvClinicName.getText().toString());
                break;
            case R.id.adv_tv:
                AdvisoryActivity.actionStart(this, null);
                break;
            case R.id.appointment_tv:
                // A null doctor id makes AppointmentActivity book at clinic level.
                AppointmentActivity.actionStart(this, clinicId, null);
                break;
        }
    }

    private void initTab() {
        List<String> titles = new ArrayList<>();
        titles.add("ss");
        // After a recreation the pager shows the pages that the fragment manager restored, so
        // those are used.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        // Position 0 must hold a ClinicDetailsFragment and position 1 a DoctorListFragment,
        // matching fragmentList's order, so reordering pages means changing both places. For a
        // pager id of 123 the tags are "android:switcher:123:0" and "android:switcher:123:1".
        clinicDetailsFragment = restored != null ? (ClinicDetailsFragment) restored : ClinicDetailsFragment.newInstance();
        // The callbacks come from the instance the pager will actually show, so data reaches the
        // visible fragments and not fresh, unattached ones.
        onClinicInfo = clinicDetailsFragment.getOnClinicInfo();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        doctorListFragment = restored != null ? (DoctorListFragment) restored : DoctorListFragment.newInstance(DoctorListFragment.TYPE_DATA_LIST);
        onClinicDoctors = doctorListFragment.getOnClinicDoctors();
        fragmentList = new ArrayList<>();
        fragmentList.add(clinicDetailsFragment);
        fragmentList.add(doctorListFragment);

        // FragmentPagerAdapter calls getItem only for positions with no fragment already in the
        // manager under its tag.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        for (int i = 0; i < tabTitles.length; i++) {
            tabClinicDetails.addTab(tabClinicDetails.newTab().setText(tabTitles[i]));
        }
        // Links tabs and pager in both directions, and the tab labels come from getPageTitle.
        tabClinicDetails.setupWithViewPager(viewPager);
        tabClinicDetails.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showClinic(ClinicDetailsBean data) {
        swipeRefreshLayout.setRefreshing(false);
        setBarTitle(data.getClinic().getName());
        tvClinicName.setText(data.getClinic().getName());
        // The photo list must not be null, and each photo becomes one banner page.
        initBanner(data.getPhoto());
        if (onClinicInfo != null) {
            onClinicInfo.onClinicInfo(data.getClinic());
        }
        if (onClinicDoctors != null) {
            // Besides the doctors, the doctor fragment gets the clinic's id and name from the same
            // response.
            onClinicDoctors.onClinicDoctors(data.getDoctor(), data.getClinic().getClinic_id(), data.getClinic().getName());

        }
    }

    /**
     * 设置滚动的Banner
     */

    private void initBanner(List<ClinicPhotoBean> photoList) {
        List<String> images = new ArrayList<>();
        for (ClinicPhotoBean bean : photoList) {
            // Each photo path is appended to the fixed upload base, so path "a.jpg" becomes the
            // base followed by "a.jpg". An empty list starts the banner with no images.
            images.add("http://www.app-host.example/uploads/clinic/" + bean.getPhoto_path());
        }
        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    public void onRefresh() {
        presenter.getClinicDetails(clinicId);
    }

    /**
     * Implemented by ClinicDetailsFragment, which returns itself from getOnClinicInfo.
     */
    public interface OnClinicInfo {
        void onClinicInfo(ClinicInfoBean clinicInfo);
    }

    /**
     * Implemented by whatever DoctorListFragment.getOnClinicDoctors returns.
     */
    public interface OnClinicDoctors {
        void onClinicDoctors(List<ClinicDoctorBean> doctorList, String clinicId, String clinicName);
    }
}
