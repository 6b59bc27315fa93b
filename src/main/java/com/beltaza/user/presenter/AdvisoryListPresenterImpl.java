/*
 * Presenter for the consultation list: it asks the injected AdvisoryListModel for one page of a
 * customer's entries and hands the view a list and an integer total. On failure it shows the
 * message as a centered toast and logs it. The Action from the latest request is kept so cancel
 * can reach it.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.AdvisoryListContract;
import com.beltaza.user.model.bean.advisory.AdvisoryListBean;
import com.beltaza.user.model.face.AdvisoryListModel;
import com.beltaza.user.model.impl.AdvisoryListModelImpl;
import com.beltaza.user.util.StringUtil;

/**
 * 咨询列表 Presenter实现类
 */

public class AdvisoryListPresenterImpl extends BasePresenter<AdvisoryListContract.AdvisoryListView>
        implements AdvisoryListContract.AdvisoryListPresenter {

    /**
     * Holds the Action from the most recent getAdvisoryList call. Each call overwrites it, so
     * cancel reaches only the latest request, and it stays null until the first request.
     */
    private Action action;
    /**
     * No code in this class assigns this field; the annotation names AdvisoryListModelImpl as its
     * implementation.
     */
    @Autowired(AdvisoryListModelImpl.class)
    private AdvisoryListModel advisoryListModel;

    public AdvisoryListPresenterImpl(Class<AdvisoryListContract.AdvisoryListView> advisoryListViewClass, AdvisoryListContract.AdvisoryListView view) {
        super(advisoryListViewClass, view);
    }

    @Override
    public void getAdvisoryList(String customer_id, int start) {
        action = advisoryListModel.onAdvisoryListAction(customer_id, start, new AdvisoryListModel.OnAdvisoryListCallBack() {
            @Override
            public void onSuccess(AdvisoryListBean bean) {
                // A null, empty or blank count shows as 0; a count that is not an integer string
                // makes parseInt throw.
                view.showAdvisoryListResult(bean.getList(),
                        StringUtil.isNull(bean.getCount()) ? 0 : Integer.parseInt(bean.getCount()));
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
                LogUtil.e("AdvisoryListPresenterImpl.getAdvisoryList", errorCode + ":" + errorMessage);
            }
        });
    }

    @Override
    public void cancel() {
        if (action != null)
            action.cancel();
    }
}
