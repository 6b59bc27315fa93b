/*
 * Contract for loading a clinic's details by clinic id, bound to ClinicDetailsModelImpl through
 * Autowired. A ClinicDetailsBean arrives through onSuccess, and failures through showError.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;
import com.beltaza.user.model.impl.ClinicDetailsModelImpl;

/**
 * @description 诊所详情
 */
@Autowired(ClinicDetailsModelImpl.class)
public interface ClinicDetailsModel {

    Action getClinicInfo(String clinicId,OnClinicInfo onClinicInfo);

    interface OnClinicInfo extends OnError {
        void onSuccess(ClinicDetailsBean data);
    }
}
