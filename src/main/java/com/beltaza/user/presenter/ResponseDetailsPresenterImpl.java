/*
 * Loads one help detail record by id through the injected ResponseDetailsModel and hands the
 * ResponseDetailsBean to the view. On failure it shows the error message as a toast on the
 * application context. It also logs the code and message under this class's tag.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ResponseDetailsContract;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;
import com.beltaza.user.model.face.ResponseDetailsModel;
import com.beltaza.user.model.impl.ResponseDetailsModelImpl;

/**
 * <p>描述：帮助详情控制器实现层</p>
 */
public class ResponseDetailsPresenterImpl extends BasePresenter<ResponseDetailsContract.ResponseDetailsView> implements ResponseDetailsContract.ResponseDetailsPresenter {

    /**
     * 注入公共model
     */
    @Autowired(ResponseDetailsModelImpl.class)
    private ResponseDetailsModel responseDetailsModel;

    public ResponseDetailsPresenterImpl(Class<ResponseDetailsContract.ResponseDetailsView> responseDetailsViewClass, ResponseDetailsContract.ResponseDetailsView responseDetailsView) {
        super(responseDetailsViewClass, responseDetailsView);
    }

    /**
     * Each getResponse call sets this to the model's Action for that request, replacing any
     * earlier one.
     */
    private Action action;

    @Override
    public void getResponse(String responseId) {

        // The id is passed to the model unchanged. The view is updated only from the callback, not
        // when this method returns.
        action = responseDetailsModel.getResponseDetails(responseId, new ResponseDetailsModel.OnResponseDetails() {
            @Override
            public void onSuccess(ResponseDetailsBean responseDetailsBeans) {
                view.showResponseDetails(responseDetailsBeans);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // The toast shows only the message to the user; the log line below also keeps the
                // error code.
                ToastUtil.showShortCenter(App.getApp(),errorMessage);
                LogUtil.e("ResponseDetailsPresenterImpl","errorCode:"+errorCode+"----errorMessage:"+errorMessage);
            }
        });
    }
}
