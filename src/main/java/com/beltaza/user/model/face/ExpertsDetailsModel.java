/*
 * Contract for loading an expert's details by expert id, delivered as an ExpertDetailsBean. Its
 * Autowired annotation names ClinicDetailsModelImpl, the same class that is bound to
 * ClinicDetailsModel.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;
import com.beltaza.user.model.impl.ClinicDetailsModelImpl;

/**
 * @description 专家详情
 */
@Autowired(ClinicDetailsModelImpl.class)
public interface ExpertsDetailsModel {

    Action getExpertsInfo(String expertsId,OnExpertsInfo onExpertsInfo);

    interface OnExpertsInfo extends OnError {
        void onSuccess(ExpertDetailsBean data);
    }
}
