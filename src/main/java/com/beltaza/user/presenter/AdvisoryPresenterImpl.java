/*
 * Presenter for submitting a consultation, with or without a doctor id, and for loading the
 * reaction types the view offers as tags. Both submission overloads pass their fields and image
 * list straight to the injected AdvisoryModel and hand the server's List<Object> reply to
 * showAdvisoryResult. All three requests report failures as a centered short toast plus an error
 * log.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.AdvisoryContract;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.face.AdvisoryModel;
import com.beltaza.user.model.impl.AdvisoryModelImpl;

import java.util.List;

/**
 * 咨询Presenter实现类
 */

public class AdvisoryPresenterImpl extends BasePresenter<AdvisoryContract.AdvisoryView>
        implements AdvisoryContract.AdvisoryPresenter {

    /**
     * Action of the latest getResponseType call; it is null until one is made.
     */
    private Action responseTypeAction;
    /**
     * Shared by both onAdvisory overloads, so a second submission replaces the first one's Action
     * and cancel reaches only the latest.
     */
    private Action advisoryAction;
    /**
     * No code in this class assigns this field; the annotation names AdvisoryModelImpl as its
     * implementation.
     */
    @Autowired(AdvisoryModelImpl.class)
    private AdvisoryModel advisoryModel;

    public AdvisoryPresenterImpl(Class<AdvisoryContract.AdvisoryView> advisoryViewClass, AdvisoryContract.AdvisoryView view) {
        super(advisoryViewClass, view);
    }

    @Override
    public void onAdvisory(String customer_id, String tag_id, String content, List<String> imgs) {
        advisoryAction = advisoryModel.onAdvisoryAction(customer_id, tag_id, content, imgs, new AdvisoryModel.OnAdvisoryCallBack() {
            @Override
            public void onSuccess(List<Object> list) {
                view.showAdvisoryResult(list);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // The message is toasted as given, and a code of 404 with message Not found is
                // logged as 404:Not found.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AdvisoryPresenterImpl.onAdvisory", errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * Follows the same flow as the overload above, with doctor_id passed first. It logs under the
     * same tag, so a log line does not show which overload failed.
     */
    @Override
    public void onAdvisory(String doctor_id, String customer_id, String tag_id, String content, List<String> imgs) {
        advisoryAction = advisoryModel.onAdvisoryAction(doctor_id, customer_id, tag_id, content, imgs, new AdvisoryModel.OnAdvisoryCallBack() {
            @Override
            public void onSuccess(List<Object> list) {
                view.showAdvisoryResult(list);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AdvisoryPresenterImpl.onAdvisory", errorCode + ":" + errorMessage);
            }
        });
    }

    @Override
    public void getResponseType() {
        // Its action is kept in responseTypeAction, which cancel also cancels.
        responseTypeAction = advisoryModel.getResponseType(new AdvisoryModel.OnResponseType() {
            @Override
            public void onSuccess(List<ResponseTypeBean> typeList) {
                view.showResponseType(typeList);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                // Logged in the form errorCode:404----errorMessage:Not found, under the tag
                // ResponsePresenterImpl rather than this class's name.
                LogUtil.e("ResponsePresenterImpl", "errorCode:" + errorCode + "----errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Cancels the last advisory submission and the response-type load.
     */
    @Override
    public void cancel() {
        if (advisoryAction != null) {
            advisoryAction.cancel();
        }
        if (responseTypeAction != null) {
            responseTypeAction.cancel();
        }
    }
}
