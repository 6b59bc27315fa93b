/*
 * The presenter fetches a clinic's details by clinic id, and the view shows the resulting
 * ClinicDetailsBean.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;

public interface ClinicDetailsContract {
  interface ClinicDetailsView extends BaseView {
    void showClinic(ClinicDetailsBean bean);
  }
  
  interface ClinicDetailsPresenter {
    void getClinicDetails(String clinicId);
  }
}
