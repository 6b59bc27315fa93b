/*
 * The presenter fetches a clinic's approval data by clinic id, and the view shows the resulting
 * ClinicApproveBean.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;

public interface ClinicApproveContract {
  interface ClinicApproveView extends BaseView {
    void showApprove(ClinicApproveBean bean);
  }
  
  interface ClinicApprovePresenter {
    void getClinicApprove(String clinicId);
  }
}
