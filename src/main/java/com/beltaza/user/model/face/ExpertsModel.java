package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.model.impl.ClinicListModelImpl;

import java.util.List;

/**
 * @description 专家列表
 */
@Autowired(ClinicListModelImpl.class)
public interface ExpertsModel {

    /**
     * Bound to ClinicListModelImpl; hot experts take no page, while new experts are paged and
     * report the total count.
     */
    Action getHotExperts(OnHotExperts onHotExperts);

    Action getNewExperts(int page,OnNewExperts onNewExperts);


    interface OnHotExperts extends OnError {
        void onSuccess(List<ExpertsBean> data);
    }

    interface OnNewExperts extends OnError {
        void onSuccess(List<ExpertsBean> data,int total);
    }


}
