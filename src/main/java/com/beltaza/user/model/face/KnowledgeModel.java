/*
 * Contract bound to KnowledgeModelImpl for loading the knowledge entries of one category id.
 * Besides the id and callback it takes an Android Context, and it returns a list of KnowledgeBean.
 */
package com.beltaza.user.model.face;

import android.content.Context;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.KnowledgeBean;
import com.beltaza.user.model.impl.KnowledgeModelImpl;

import java.util.List;

/**
 * @description 知识
 */
@Autowired(KnowledgeModelImpl.class)
public interface KnowledgeModel {
    Action onKnowledgeAction(Context context,String cat_id, OnKnowledgeCallBack callBack);

    interface OnKnowledgeCallBack extends OnError {
       void onSuccess(List<KnowledgeBean> list);
    }

}
