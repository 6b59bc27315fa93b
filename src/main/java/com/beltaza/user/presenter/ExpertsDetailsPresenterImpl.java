/*
 * Fetches one expert's details by ID through the model's getExpertsInfo and passes the
 * ExpertDetailsBean to the view's showExperts, keeping the request's Action handle in a field.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ExpertsDetailsContract;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;
import com.beltaza.user.model.face.ExpertsDetailsModel;
import com.beltaza.user.model.impl.ExpertsDetailsModelImpl;

/**
 * 专家详情Presenter层
 */
public class ExpertsDetailsPresenterImpl extends BasePresenter<ExpertsDetailsContract.ExpertsDetailsView>
        implements ExpertsDetailsContract.ExpertsDetailsPresenter {

    @Autowired(ExpertsDetailsModelImpl.class)
    private ExpertsDetailsModel expertsDetailsModel;
    /**
     * Replaced by each getExpertsDetails call and never cancelled here.
     */
    private Action action;

    public ExpertsDetailsPresenterImpl(Class<ExpertsDetailsContract.ExpertsDetailsView> expertsDetailsViewClass, ExpertsDetailsContract.ExpertsDetailsView view) {
        super(expertsDetailsViewClass, view);
    }

    @Override
    public void getExpertsDetails(String id) {
        action = expertsDetailsModel.getExpertsInfo(id, new ExpertsDetailsModel.OnExpertsInfo() {
            @Override
            public void onSuccess(ExpertDetailsBean expertDetailsBean) {
                view.showExperts(expertDetailsBean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // A failure only toasts the message. Nothing is logged, so the error code is
                // dropped, and the view gets no callback.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        });
    }

}
