/*
 * Runs the clinic keyword search with paging. getSearchClinic cancels any search still held,
 * starts a new one through the model with the keyword and start offset, and keeps its handle so
 * the next search can cancel it in turn. The clinic list from a reply goes to the view, and a
 * failure is logged and toasted.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.ClinicListContract;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.face.ClinicListModel;
import com.beltaza.user.model.impl.ClinicListModelImpl;

public class ClinicListPresenterImpl extends BasePresenter<ClinicListContract.ClinicListView> implements ClinicListContract.ClinicListPresenter {

    @Autowired(ClinicListModelImpl.class)
    private ClinicListModel clinicListModel;
    /**
     * Only the latest search handle is kept; a new search cancels it, so a late page of the
     * previous keyword is not shown.
     */
    private Action searchClinicAction;

    public ClinicListPresenterImpl(Class<ClinicListContract.ClinicListView> clazz, ClinicListContract.ClinicListView view) {
        super(clazz, view);
    }

    @Override
    public void getSearchClinic(String keyWord, int start) {
        // The handle is null only before this presenter's first search.
        if (searchClinicAction != null) {
            searchClinicAction.cancel();
        }
        searchClinicAction = clinicListModel.getSearchClinic(keyWord, start, new ClinicListModel.OnSearchClinic() {
            @Override
            public void onShowSearchClinic(SearchBean searchBean) {
                // Passes a count of 0 whatever the reply holds, so the view gets no total from
                // this search. The clinics come from the list nested inside the SearchBean.
                view.showClinic(searchBean.getList().getClinic(),0);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                LogUtil.e("DoctorListPresenterImpl.getSearchClinic", "errorCode:"+errorCode+"  errorMessage:"+errorMessage);
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        });
    }
}
