/*
 * Sends a feedback entry, a phone number plus text, through the model and reports the model's
 * boolean result to the view. cancel stops the request handle kept from the latest putFeedback.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.FeedbackContract;
import com.beltaza.user.model.face.FeedbackModel;
import com.beltaza.user.model.impl.FeedbackModelImpl;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView>
        implements FeedbackContract.FeedbackPresenter {
    @Autowired(FeedbackModelImpl.class)
    private FeedbackModel feedbackModel;
    private Action action;

    public FeedbackPresenterImpl(Class<FeedbackContract.FeedbackView> clazz, FeedbackContract.FeedbackView view) {
        super(clazz, view);
    }

    @Override
    public void putFeedback(String phone, String content) {
        action = feedbackModel.onFeedbackAction(phone, content, new FeedbackModel.OnFeedbackCallBack() {
            @Override
            public void onSuccess(boolean isOk) {
                // A false result arrives here as a normal success and goes to the view. Only
                // showError produces the toast, so the view must handle a false reply itself.
                view.showFeedbackResult(isOk);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("FeedbackPresenterImpl.putFeedback", errorCode + ":" + errorMessage);
            }
        });
    }

    @Override
    public void cancel() {
        // The handle is null until putFeedback has been called, so cancel does nothing before any
        // submission.
        if (action != null) {
            action.cancel();
        }
    }
}
