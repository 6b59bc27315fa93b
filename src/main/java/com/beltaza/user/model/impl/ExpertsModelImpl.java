/*
 * Loads the hot-experts list and pages of new experts from DataManager, each request subscribed on
 * the IO scheduler and observed on the Android main thread. Hot experts pass through as the list
 * received, while the new-experts response is split into its list and a numeric total before it
 * reaches the callback. Both methods return the empty Action right after subscribing.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.util.StringUtil;
import com.beltaza.user.model.bean.home.experts.ExpertNewBean;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.model.face.ExpertsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExpertsModelImpl extends BaseModelImpl implements ExpertsModel {
    /**
     * Takes no paging value. The whole list from the server goes to onSuccess, whether or not it
     * is empty.
     */
    @Override
    public Action getHotExperts(final OnHotExperts onHotExperts) {
        DataManager.getInstance()
                .getHotExperts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<ExpertsBean>>() {
                    @Override
                    protected void onHandleSuccess(List<ExpertsBean> list) {
                        onHotExperts.onSuccess(list);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onHotExperts.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    @Override
    public Action getNewExperts(int start, final OnNewExperts onNewExperts) {
        // start is passed to DataManager unchanged, and the callback receives a list together with
        // a total.
        DataManager.getInstance()
                .getNewExperts(start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ExpertNewBean>() {
                    // A non-empty count must be numeric text. Integer.parseInt throws
                    // NumberFormatException for a value such as "12a".
                    @Override
                    protected void onHandleSuccess(ExpertNewBean expertNewBean) {
                        // The count comes back as a string: "25" becomes 25, and null or empty becomes 0.
                        onNewExperts.onSuccess(
                                expertNewBean.getList(),
                                !StringUtil.isNull(expertNewBean.getCount()) ? Integer.parseInt(expertNewBean.getCount()) : 0);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Errors go straight to showError, and no list or count is reported.
                        onNewExperts.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
