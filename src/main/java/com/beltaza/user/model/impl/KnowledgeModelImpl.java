/*
 * Fetches the list of disease-knowledge entries for one knowledge id through the DataManager
 * singleton, then passes the list, or the error code and message, to the caller's
 * OnKnowledgeCallBack on the Android main thread.
 */
package com.beltaza.user.model.impl;

import android.content.Context;

import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.model.action.impl.ActionEmpty;
import com.duyangs.baselib.mvp.model.impl.BaseModelImpl;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.home.KnowledgeBean;
import com.beltaza.user.model.face.KnowledgeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 疾病知识操作进度的实现类
 */

public class KnowledgeModelImpl extends BaseModelImpl implements KnowledgeModel {
    @Override
    public Action onKnowledgeAction(Context context, String knowledge_id, final OnKnowledgeCallBack callBack) {
        // Subscribing on Schedulers.io keeps the network call off the main thread, and observeOn
        // moves both handlers back to it so the callback may touch views.
        DataManager.getInstance().getKnowledge(knowledge_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<KnowledgeBean>>() {

                    @Override
                    protected void onHandleSuccess(List<KnowledgeBean> knowledgeBean) {
                        // The list is handed over as received, with no filtering, sorting or null
                        // check.
                        callBack.onSuccess(knowledgeBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.showError(code, msg);
                    }
                });
        return ActionEmpty.ACTION_EMPTY;
    }


}
