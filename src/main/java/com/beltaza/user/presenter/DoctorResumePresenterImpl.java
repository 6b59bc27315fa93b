/*
 * Requests one doctor's résumé by ID from the model and shows it. getDoctorResume keeps the
 * returned handle and hands a successful DoctorResumeBean to showResume. A failure only toasts the
 * message and logs the code.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.DoctorResumeContract;
import com.beltaza.user.model.bean.home.DoctorResumeBean;
import com.beltaza.user.model.face.DoctorResumeModel;
import com.beltaza.user.model.impl.DoctorResumeModelImpl;

/**
 * 医生简历
 */

public class DoctorResumePresenterImpl extends BasePresenter<DoctorResumeContract.DoctorResumeView>
        implements DoctorResumeContract.DoctorResumePresenter {

    @Autowired(DoctorResumeModelImpl.class)
    private DoctorResumeModel doctorResumeModel;
    /**
     * Latest request handle. This class never cancels it, and each new getDoctorResume call
     * overwrites it.
     */
    private Action action;


    public DoctorResumePresenterImpl(Class<DoctorResumeContract.DoctorResumeView> clazz, DoctorResumeContract.DoctorResumeView view) {
        super(clazz, view);
    }

    @Override
    public void getDoctorResume(String id) {
        action = doctorResumeModel.getDoctorResume(id, new DoctorResumeModel.OnDoctorResume() {
            @Override
            public void onSuccess(DoctorResumeBean doctorResumeBean) {
                view.showResume(doctorResumeBean);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // The view receives nothing on failure. The message is toasted through the
                // application context, and the code is logged with it.
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("ClinicApprovePresenterImpl.getDoctorResume", "errorCode:" + errorCode + "----errorMessage:" + errorMessage);
            }
        });
    }
}
