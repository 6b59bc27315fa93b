/*
 * Lets the user pick a day and a time slot and book an appointment at a clinic, optionally with a
 * specific doctor. One of three factory methods stores a mode in the arguments; initView reads it
 * with the ids, and initData asks the presenter for clinic info by coordinates, by clinic, or by
 * clinic and doctor. The presenter answers through the show callbacks, which display the clinic
 * name and then request time slots; showTime hands the slots to the adapter, whose slot clicks
 * come back to onTimeCheck. The calendar listener keeps targetDate current, and onTimeCheck books
 * with the stored ids and that date.
 */
package com.beltaza.user.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseFragment;
import com.duyangs.baselib.util.DateUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.contract.AppointmentContract;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;
import com.beltaza.user.presenter.AppointmentPresenterImpl;
import com.beltaza.user.ui.appointment.AppointmentSuccessActivity;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.util.DialogUtil;
import com.beltaza.user.util.StringUtil;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：预约 碎片
 **/
public class AppointmentFragment extends BaseFragment implements AppointmentContract.AppointmentView, MainActivity.LocationInfoListener, View.OnClickListener, AppointmentAdapter.OnCheckTimeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Mode read from the "type" argument; it decides which presenter query initData sends, and any
     * value other than clinic or doctor falls to the coordinate branch.
     */
    private String createType;
    //按坐标类型
    public final static String TYPE_COORD = "coord";
    //根据诊所id类型
    public final static String TYPE_CLINIC = "clinic";
    //根据诊所和医生类型
    public final static String TYPE_DOCTOR = "doctor";

    private LinearLayout headerView;

    /**
     * NaN until OnLocationInfo stores a fix; initData tests both for NaN before querying by
     * coordinates.
     */
    private double lng = Double.NaN;
    private double lat = Double.NaN;

    /**
     * Set from the arguments in clinic and doctor modes, or from the coordinate response; onClick
     * and onTimeCheck do nothing while clinicId is null.
     */
    private String clinicId;
    /**
     * A null doctorId makes onTimeCheck book through the clinic-only overload of onAppointment.
     */
    private String doctorId;

    private AppointmentAdapter appointmentAdapter;
    private AppointmentContract.AppointmentPresenter presenter = new AppointmentPresenterImpl(AppointmentContract.AppointmentView.class, this);

    TextView tvClinic;
    MaterialCalendarView calendarView;

    /**
     * Selected day as formatted by DateUtil.getDataString_2; it starts as today and is replaced by
     * the calendar listener.
     */
    private String targetDate;

    /**
     * Coordinate mode passes no ids; clinic and doctor ids arrive later in showClinicDoctorInfo.
     */
    public static AppointmentFragment newInstanceByCoord() {
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPE_COORD);
        AppointmentFragment appointmentFragment = new AppointmentFragment();
        appointmentFragment.setArguments(bundle);
        return appointmentFragment;
    }

    public static AppointmentFragment newInstanceByClinic(String clinicId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPE_CLINIC);
        bundle.putString("clinic_id", clinicId);
        AppointmentFragment appointmentFragment = new AppointmentFragment();
        appointmentFragment.setArguments(bundle);
        return appointmentFragment;
    }

    public static AppointmentFragment newInstanceByDoctor(String clinicId, String doctorId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", TYPE_DOCTOR);
        bundle.putString("clinic_id", clinicId);
        bundle.putString("doctor_id", doctorId);
        AppointmentFragment appointmentFragment = new AppointmentFragment();
        appointmentFragment.setArguments(bundle);
        return appointmentFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_appointment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The header holding the clinic name and the calendar is inflated on its own and added to
        // the adapter in initAdapter, so it scrolls with the slot list; initCalendarDay relies on
        // calendarView being found here first.
        headerView = (LinearLayout) LinearLayout.inflate(mActivity, R.layout.fg_appointment_header, null);
        tvClinic = headerView.findViewById(R.id.tv_clinic);
        calendarView = headerView.findViewById(R.id.calendarView);
        tvClinic.setOnClickListener(this);
        // getArguments is expected to be non-null, which holds when the fragment is built through
        // one of the factory methods.
        createType = getArguments().getString("type");
        switch (createType) {
            case TYPE_CLINIC:
                clinicId = getArguments().getString("clinic_id");
                break;
            case TYPE_DOCTOR:
                clinicId = getArguments().getString("clinic_id");
                doctorId = getArguments().getString("doctor_id");
                break;
            default:
                break;
        }
        initCalendarDay();
        initAdapter();
    }

    @Override
    protected void initData() {
        switch (createType) {
            case TYPE_CLINIC:
                presenter.getInfoByClinic(clinicId);
                break;
            case TYPE_DOCTOR:
                presenter.getInfoByDoctor(clinicId, doctorId);
                break;
            default:
                // Only sent when OnLocationInfo has already stored both coordinates; otherwise no
                // request goes out from here.
                if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
                    presenter.getBaseInfoByCoord(lng, lat);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clinic://诊所
                if (clinicId != null) {
                    ClinicDetailsActivity.actionStart(mActivity, clinicId);
                }
                break;
            default:
                break;
        }
    }

    //初始化
    private void initCalendarDay() {
        calendarView.setDateSelected(CalendarDay.today(), true);
        // The selectable range runs from now to one month ahead, e.g. a day picked on March 10 can
        // be any day up to April 10; WEEKS mode shows one week row at a time.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 1);
        calendarView.state().edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .setMinimumDate(minDate.getTime())
                .setMaximumDate(maxDate.getTime())
                .commit();
        // Starts at today so a slot can be booked without touching the calendar.
        targetDate = DateUtil.getDataString_2(CalendarDay.today().getDate());
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                targetDate = DateUtil.getDataString_2(date.getDate());
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        appointmentAdapter = new AppointmentAdapter(this);
        appointmentAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(appointmentAdapter);
    }

    @Override
    public void showClinicDoctorInfo(ClinicDrInfoByCoordBean byCoordBean) {
        // In coordinate mode this is where the clinic and doctor ids are learned; later bookings
        // use them.
        clinicId = byCoordBean.getClinic_id();
        doctorId = byCoordBean.getDoctor_id();
        //加载诊所信息
        tvClinic.setText(byCoordBean.getClinicName());
        presenter.getTime(clinicId);
    }

    @Override
    public void showClinicDoctorInfoByClinic(ClinicDrInfoByClinicBean byClinicBean) {
        //加载诊所信息
        tvClinic.setText(byClinicBean.getClinicInfo().getClinicName());
        // Uses the clinicId taken from the arguments; the response only supplies the displayed
        // clinic name.
        presenter.getTime(clinicId);
    }

    @Override
    public void showAppointmentResult(AppointmentBean bean) {
        // Hands over one string made of date, weekday and held time joined by single spaces.
        AppointmentSuccessActivity.actionStart(mActivity, bean.getTargetDate() + " " + bean.getWeek() + " " + bean.getHold_time());
    }

    @Override
    public void showTime(List<String> list) {
        // Replaces the whole slot list; the header view stays in place.
        appointmentAdapter.setNewData(list);
    }

    /**
     * Exposes this fragment so the hosting activity can deliver location fixes to it.
     */
    public MainActivity.LocationInfoListener getLocationInfoListener() {
        return this;
    }

    @Override
    public void OnLocationInfo(double latitude, double longitude, String locationAddress) {
        lat = latitude;
        lng = longitude;
    }

    @Override
    public void onTimeCheck(String time) {
        // Checks run in order: login, then a known clinic, then a chosen date; a missing clinic
        // does nothing, a missing date shows a toast, and no login opens the login dialog.
        if (App.getApp().logged()) {
            if (clinicId != null) {
                if (StringUtil.isNull(targetDate)) {
                    toast("请选择日期");
                } else {
                    if (doctorId == null) {
                        presenter.onAppointment(clinicId, App.getApp().getCustomerId(), targetDate, time);
                    } else {
                        presenter.onAppointment(clinicId, doctorId, App.getApp().getCustomerId(), targetDate, time);
                    }
                }
            }
        } else {
            DialogUtil.showLoginDialog(mActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
