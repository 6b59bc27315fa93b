/*
 * Contract for fetching a clinic's qualification record by clinic id, bound to
 * ClinicApproveModelImpl through Autowired. Results arrive as a ClinicApproveBean, and failures
 * through showError.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;
import com.beltaza.user.model.impl.ClinicApproveModelImpl;

/**
 * @description 诊所资质
 */
@Autowired(ClinicApproveModelImpl.class)
public interface ClinicApproveModel {

    Action getClinicApprove(String clinicId, OnClinicApprove onClinicApprove);

    interface OnClinicApprove extends OnError {
        void onSuccess(ClinicApproveBean data);
    }
}
