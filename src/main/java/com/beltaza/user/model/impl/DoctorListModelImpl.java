/*
 * Loads doctors either by tag or by search keyword, one page at a time from a start value. Each
 * DataManager request runs on the IO scheduler and calls back on the Android main thread. The two
 * methods return different Actions: getTagDoctor returns the shared empty Action, while
 * getSearchDoctor returns the observer produced by subscribeWith.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.bean.home.tag.TagBean;
import com.beltaza.user.model.face.DoctorListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DoctorListModelImpl extends BaseModelImpl implements DoctorListModel {
    /**
     * The callback comes first in this parameter list, and tagId and start are passed to
     * DataManager in the order tagId, start.
     */
    @Override
    public Action getTagDoctor(final OnTagDoctor onTagDoctor, String tagId, int start) {
        DataManager.getInstance()
                .getTagDoctor(tagId, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<TagBean>() {
                    @Override
                    protected void onHandleSuccess(TagBean tagBean) {
                        // The TagBean is forwarded unchanged to onShowTagDoctor.
                        onTagDoctor.onShowTagDoctor(tagBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onTagDoctor.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    @Override
    public Action getSearchDoctor(String keyword, int start, final OnSearchDoctor onSearchDoctor) {
        // subscribeWith hands back the RetrofitObserver, which is returned directly as this
        // method's Action for the caller to hold.
        return DataManager.getInstance()
                .getSearchDoctor(keyword, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RetrofitObserver<SearchBean>() {
                    @Override
                    protected void onHandleSuccess(SearchBean searchBean) {
                        onSearchDoctor.onShowSearchDoctor(searchBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onSearchDoctor.showError(code, msg);
                    }
                });
    }
}
