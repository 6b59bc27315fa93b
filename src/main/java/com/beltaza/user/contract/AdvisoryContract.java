/*
 * Defines both sides of submitting an advisory question, with an optional doctor, a tag, text and
 * images. It also covers loading the response types the view displays.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;

import java.util.List;

public interface AdvisoryContract {
  interface AdvisoryView extends BaseView {
    /**
     * The submit result reaches the view as an untyped list.
     */
    void showAdvisoryResult(List<Object> result);
    
    void showResponseType(List<ResponseTypeBean> type);
  }
  
  interface AdvisoryPresenter {
    /**
     * One overload takes a doctorId and one does not. imgs holds the attached pictures.
     */
    void onAdvisory(String doctorId, String customerId, String tagId, String content,
                    List<String> imgs);
    
    void onAdvisory(String customerId, String tagId, String content,
                    List<String> imgs);
    
    /**
     * The types loaded here are delivered through AdvisoryView.showResponseType.
     */
    void getResponseType();
    
    void cancel();
  }
}
