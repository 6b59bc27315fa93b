/*
 * Links an appointment list screen to its presenter. The presenter fetches one page per call, and
 * the view receives that page's items together with the total count.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.appointment.AppointmentListInfoBean;

import java.util.List;

/**
 * Appointment list of one customer, paged.
 */
public interface AppointmentListContract {
  interface AppointmentListView extends BaseView {
    void showAppointmentListResult(List<AppointmentListInfoBean> listInfo, int total);
  }
  
  interface AppointmentListPresenter {
    void getAppointmentList(String customerId, int page);
    
    void cancel();
  }
}
