/*
 * The presenter sends a phone number with the feedback text, and the view gets a boolean result.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;

/**
 * 意见反馈
 */
public interface FeedbackContract {
  
  interface FeedbackView extends BaseView {
    void showFeedbackResult(boolean result);
  }
  
  interface FeedbackPresenter {
    void putFeedback(final String phone, String content);
    
    void cancel();
  }
}
