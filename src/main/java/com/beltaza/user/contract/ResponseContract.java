/*
 * The presenter loads responses of one type a page at a time, and also the list of response types.
 * Pages reach the view with their total count, and each load has its own view method.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.response.ResponseBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;

import java.util.List;

/**
 * Paged responses of one type, plus the list of response types.
 */
public interface ResponseContract {
  interface ResponseView extends BaseView {
    void showResponse(List<ResponseBean> response, int total);
    
    void showResponseType(List<ResponseTypeBean> listInfo);
  }
  
  interface ResponsePresenter {
    void getResponse(String typeId, int page);
    
    void getResponseType();
  }
}
