package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.appointment.AppointmentListBean;
import com.beltaza.user.model.impl.AppointmentListModelImpl;

/**
 * @description 预约列表
 */
@Autowired(AppointmentListModelImpl.class)
public interface AppointmentListModel {
    /**
     * The customer id is passed through unchanged together with the page number.
     */
    Action onAppointmentListAction(String customerId, int page, OnAppointmentListCallBack callBack);

    interface OnAppointmentListCallBack extends OnError {
        void onSuccess(AppointmentListBean data);
    }
}
