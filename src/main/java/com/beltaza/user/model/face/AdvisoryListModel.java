/*
 * Contract for loading a customer's advisory list one page at a time. The Autowired annotation
 * names AdvisoryListModelImpl as its implementation, and results come back through the callback.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.advisory.AdvisoryListBean;
import com.beltaza.user.model.impl.AdvisoryListModelImpl;

/**
 * @description 咨询列表
 */
@Autowired(AdvisoryListModelImpl.class)
public interface AdvisoryListModel {

    Action onAdvisoryListAction(String customerId, int page, OnAdvisoryListCallBack callBack);

    /**
     * Inherits showError from OnError for reporting failures.
     */
    interface OnAdvisoryListCallBack extends OnError {

        void onSuccess(AdvisoryListBean data);
    }

}
