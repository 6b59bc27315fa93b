/*
 * The presenter loads a doctor's resume by doctor id, and the view shows the DoctorResumeBean.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.DoctorResumeBean;

public interface DoctorResumeContract {
  interface DoctorResumeView extends BaseView {
    void showResume(DoctorResumeBean bean);
  }
  
  interface DoctorResumePresenter {
    void getDoctorResume(String doctorId);
  }
}
