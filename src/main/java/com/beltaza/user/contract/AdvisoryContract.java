package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;

import java.util.List;

/**
 * Submits an advisory question and lists the response types the view can choose from.
 */
public interface AdvisoryContract {
  interface AdvisoryView extends BaseView {
    void showAdvisoryResult(List<Object> result);
    
    void showResponseType(List<ResponseTypeBean> type);
  }
  
  interface AdvisoryPresenter {
    /**
     * One overload takes a userId and one does not. idCardKey carries keys for the attached ID
     * images.
     */
    void onAdvisory(String token, String title, String ques, String userId,
                    List<String> idCardKey);
    
    void onAdvisory(String token, String title, String ques,
                    List<String> idCardKey);
    
    void getResponseType();
    
    void cancel();
  }
}
