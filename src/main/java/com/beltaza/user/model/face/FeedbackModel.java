package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.impl.FeedbackModelImpl;

/**
 * @description 意见反馈
 */
@Autowired(FeedbackModelImpl.class)
public interface FeedbackModel {

    /**
     * Only a phone and the message are sent; the result is reduced to a boolean.
     */
    Action onFeedbackAction(String phone, String content, OnFeedbackCallBack callBack);

    interface OnFeedbackCallBack extends OnError {
        void onSuccess(boolean result);
    }

}
