/*
 * Presenter for the appointment list: it asks the injected AppointmentListModel for one page of a
 * customer's appointments for the given start value, then hands the list and an integer total to
 * the view. On failure it toasts the message and logs it. Only the latest request's Action is kept
 * for cancel.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.AppointmentListContract;
import com.beltaza.user.model.bean.appointment.AppointmentListBean;
import com.beltaza.user.model.face.AppointmentListModel;
import com.beltaza.user.model.impl.AppointmentListModelImpl;
import com.beltaza.user.util.StringUtil;

/**
 * 预约列表 Presenter实现类
 */

public class AppointmentListPresenterImpl extends BasePresenter<AppointmentListContract.AppointmentListView>
        implements AppointmentListContract.AppointmentListPresenter {

    /**
     * Replaced by each getAppointmentList call and null before the first, which is why cancel
     * checks it.
     */
    private Action action;
    /**
     * No code in this class assigns this field; the annotation names AppointmentListModelImpl as
     * its implementation.
     */
    @Autowired(AppointmentListModelImpl.class)
    private AppointmentListModel appointmentListModel;

    public AppointmentListPresenterImpl(Class<AppointmentListContract.AppointmentListView> appointmentListViewClass, AppointmentListContract.AppointmentListView view) {
        super(appointmentListViewClass, view);
    }

    @Override
    public void getAppointmentList(String customer_id, int start) {
        action = appointmentListModel.onAppointmentListAction(customer_id, start, new AppointmentListModel.OnAppointmentListCallBack() {
            @Override
            public void onSuccess(AppointmentListBean bean) {
                // A null, empty or blank count is shown as 0; a count that is not an integer string
                // makes parseInt throw.
                view.showAppointmentListResult(bean.getList(),
                        StringUtil.isNull(bean.getCount()) ? 0 : Integer.parseInt(bean.getCount()));
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                // A code of 500 with message Server error is logged as 500:Server error, tagged
                // with this class and method name; the toast shows only the message.
                LogUtil.e("AppointmentListPresenterImpl.getAppointmentList", errorCode + ":" + errorMessage);
            }
        });
    }

    @Override
    public void cancel() {
        if (action != null)
            action.cancel();
    }
}
