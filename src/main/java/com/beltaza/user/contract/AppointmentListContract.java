package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.appointment.AppointmentListInfoBean;

import java.util.List;

/**
 * Appointment list, paged and filtered by the gps string.
 */
public interface AppointmentListContract {
  interface AppointmentListView extends BaseView {
    void showAppointmentListResult(List<AppointmentListInfoBean> listInfo, int page);
  }
  
  interface AppointmentListPresenter {
    /**
     * The page number is echoed back to showAppointmentListResult so the view can append pages.
     */
    void getAppointmentList(String gps, int page);
    
    void cancel();
  }
}
