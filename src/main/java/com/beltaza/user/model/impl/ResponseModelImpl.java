/*
 * Loads the reaction types and a page of reactions for one tag through the DataManager singleton,
 * running each request on an IO thread and delivering results to listeners on the Android main
 * thread. For the paged list, it splits the server's ResDataBean into its item list and a numeric
 * total before calling OnResponse.
 */
package com.beltaza.user.model.impl;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.response.ResDataBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.face.ResponseModel;
import com.beltaza.user.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 反应 Model操作的实现类
 *
 */

public class ResponseModelImpl extends BaseModelImpl implements ResponseModel {
    @Override
    public Action getResponseType(final OnResponseType onResponseType) {
        DataManager.getInstance().getResponseType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<ResponseTypeBean>>() {
                    @Override
                    protected void onHandleSuccess(List<ResponseTypeBean> responseTypeBeen) {
                        onResponseType.onSuccess(responseTypeBeen);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onResponseType.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }

    @Override
    public Action getResponse(String tag_id , int start, final OnResponse onResponse) {
        // tag_id and start go into the request unchanged; the page size is not chosen here.
        DataManager.getInstance().getResponse(tag_id , start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ResDataBean>() {
                    @Override
                    protected void onHandleSuccess(ResDataBean resDataBean) {
                        // When StringUtil.isNull reports the count string as missing, the total is
                        // 0; otherwise it is parsed, so a count of "42" gives 42. A count that is
                        // not an integer string makes parseInt throw NumberFormatException inside
                        // this handler. The list is passed on as received.
                        onResponse.onSuccess(resDataBean.getList(), StringUtil.isNull(resDataBean.getCount())
                                ? 0 : Integer.parseInt(resDataBean.getCount()));
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        onResponse.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }
}
