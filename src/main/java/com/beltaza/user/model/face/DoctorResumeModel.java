/*
 * Contract bound to DoctorResumeModelImpl for loading one doctor's resume by doctor id. A
 * DoctorResumeBean arrives through onSuccess, and failures through showError.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.DoctorResumeBean;
import com.beltaza.user.model.impl.DoctorResumeModelImpl;

/**
 * @description 医生简历
 */
@Autowired(DoctorResumeModelImpl.class)
public interface DoctorResumeModel {

    Action getDoctorResume(String doctorId, OnDoctorResume onDoctorResume);

    interface OnDoctorResume extends OnError {

        void onSuccess(DoctorResumeBean data);
    }
}
