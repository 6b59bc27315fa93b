/*
 * The presenter loads one response by its id, and the view shows the resulting
 * ResponseDetailsBean.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;

public interface ResponseDetailsContract {
  interface ResponseDetailsView extends BaseView {
    void showResponseDetails(ResponseDetailsBean bean);
  }
  
  interface ResponseDetailsPresenter {
    void getResponse(String responseId);
  }
}
