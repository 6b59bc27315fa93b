/*
 * Loads one clinic's detail record by ID and pushes it to the view. getClinicDetails starts the
 * model's getClinicInfo call and keeps its Action handle. A success goes to showClinic, and a
 * failure goes to a toast plus an error log.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ClinicDetailsContract;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;
import com.beltaza.user.model.face.ClinicDetailsModel;
import com.beltaza.user.model.impl.ClinicDetailsModelImpl;

/**
 * ClinicDetails Presenter层
 */
public class ClinicDetailsPresenterImpl extends BasePresenter<ClinicDetailsContract.ClinicDetailsView> implements ClinicDetailsContract.ClinicDetailsPresenter {

    @Autowired(ClinicDetailsModelImpl.class)
    private ClinicDetailsModel clinicDetailsModel;
    /**
     * Only written here, never read or cancelled in this class. Each getClinicDetails call
     * replaces the previous handle.
     */
    private Action action;

    public ClinicDetailsPresenterImpl(Class<ClinicDetailsContract.ClinicDetailsView> clinicDetailsViewClass, ClinicDetailsContract.ClinicDetailsView view) {
        super(clinicDetailsViewClass, view);
    }

    @Override
    public void getClinicDetails(String id) {
        action = clinicDetailsModel.getClinicInfo(id, new ClinicDetailsModel.OnClinicInfo() {
            @Override
            public void onSuccess(ClinicDetailsBean clinicDetailsBean) {
                view.showClinic(clinicDetailsBean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // Only the error message reaches the user. The numeric code goes to the log alone,
                // formatted as errorCode:<code>----errorMessage:<message>.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("ClinicDetailsPresenterImpl.getClinicDetails","errorCode:"+errorCode+"----errorMessage:"+errorMessage);
            }
        });
    }
}
