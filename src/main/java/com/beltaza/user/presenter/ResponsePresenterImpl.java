/*
 * Fetches help entries through the injected ResponseModel in two separate requests. One gets the
 * list of types; the other gets the entries of one type from a start value, returned with a count.
 * Each result goes to its own view method. Both failure paths show the message as a toast on the
 * application context and log the code and message. Each request's Action is stored in its own
 * field, and a new call replaces the earlier one.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ResponseContract;
import com.beltaza.user.model.bean.home.response.ResponseBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.face.ResponseModel;
import com.beltaza.user.model.impl.ResponseModelImpl;

import java.util.List;

/**
 * <p>描述：帮助信息控制器实现层</p>
 */
public class ResponsePresenterImpl extends BasePresenter<ResponseContract.ResponseView> implements ResponseContract.ResponsePresenter {

    /**
     * 注入公共model
     */
    @Autowired(ResponseModelImpl.class)
    private ResponseModel responseModel;

    public ResponsePresenterImpl(Class<ResponseContract.ResponseView> responseViewClass, ResponseContract.ResponseView responseView) {
        super(responseViewClass, responseView);
    }

    private Action responseTypeAction;

    @Override
    public void getResponseType() {
        // Takes no arguments. The whole type list comes back in one callback and goes to the view
        // as is.
        responseTypeAction = responseModel.getResponseType(new ResponseModel.OnResponseType() {
            @Override
            public void onSuccess(List<ResponseTypeBean> typeBeanList) {
                view.showResponseType(typeBeanList);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(),errorMessage);
                LogUtil.e("ResponsePresenterImpl","errorCode:"+errorCode+"----errorMessage:"+errorMessage);
            }
        });
    }

    private Action responseAction;

    @Override
    public void getResponse(String typeId, int start) {

        // typeId and start reach the model unchanged. The count from the callback is forwarded to
        // showResponse alongside the list.
        responseAction = responseModel.getResponse(typeId, start, new ResponseModel.OnResponse() {
            @Override
            public void onSuccess(List<ResponseBean> responseBeanList, int count) {
                view.showResponse(responseBeanList,count);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(),errorMessage);
                LogUtil.e("ResponsePresenterImpl","errorCode:"+errorCode+"----errorMessage:"+errorMessage);
            }
        });
    }
}
