/*
 * The presenter loads one expert's details by id, and the view shows the resulting
 * ExpertDetailsBean.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;

public interface ExpertsDetailsContract {
  interface ExpertsDetailsView extends BaseView {
    void showExperts(ExpertDetailsBean bean);
  }
  
  interface ExpertsDetailsPresenter {
    void getExpertsDetails(String expertsId);
  }
}
