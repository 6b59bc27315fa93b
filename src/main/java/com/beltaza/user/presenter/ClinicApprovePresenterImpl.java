/*
 * Fetches a clinic's qualification details by ID through the model named by @Autowired and hands
 * the resulting bean to the view's showApprove. A failure produces only a short centered toast and
 * a log line.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ClinicApproveContract;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;
import com.beltaza.user.model.face.ClinicApproveModel;
import com.beltaza.user.model.impl.ClinicApproveModelImpl;

/**
 * 医院资质presenter
 */

public class ClinicApprovePresenterImpl extends BasePresenter<ClinicApproveContract.ClinicApproveView>
        implements ClinicApproveContract.ClinicApprovePresenter {

    @Autowired(ClinicApproveModelImpl.class)
    private ClinicApproveModel clinicApproveModel;
    /**
     * Holds the latest request handle. Nothing in this class cancels it, and each new
     * getClinicApprove call simply replaces it.
     */
    private Action action;

    public ClinicApprovePresenterImpl(Class<ClinicApproveContract.ClinicApproveView> clazz, ClinicApproveContract.ClinicApproveView view) {
        super(clazz, view);
    }

    @Override
    public void getClinicApprove(String id) {
        action = clinicApproveModel.getClinicApprove(id, new ClinicApproveModel.OnClinicApprove() {
            @Override
            public void onSuccess(ClinicApproveBean clinicApproveBean) {
                view.showApprove(clinicApproveBean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // On failure the view gets no callback. The toast uses the application-wide
                // context from App.getApp() rather than a screen context.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("ClinicApprovePresenterImpl.getClinicApprove", "errorCode:" + errorCode + "----errorMessage:" + errorMessage);
            }
        });
    }
}
