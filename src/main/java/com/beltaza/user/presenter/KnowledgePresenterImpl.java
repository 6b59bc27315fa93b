/*
 * Requests the knowledge entries for one id through the injected KnowledgeModel and hands the
 * returned list to the view, or shows the error message as a short centered toast. The Context
 * given to the constructor is used both for the model call and for that toast. The request's
 * Action handle is kept so cancel can stop it.
 */
package com.beltaza.user.presenter;

import android.content.Context;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.contract.KnowledgeContract;
import com.beltaza.user.model.bean.home.KnowledgeBean;
import com.beltaza.user.model.face.KnowledgeModel;
import com.beltaza.user.model.impl.KnowledgeModelImpl;

import java.util.List;

/**
 * <p>描述：知识详情控制器实现层</p>
 */
public class KnowledgePresenterImpl extends BasePresenter<KnowledgeContract.KnowledgeView> implements KnowledgeContract.KnowledgePresenter {


    /**
     * 注入公共Model
     */
    @Autowired(KnowledgeModelImpl.class)
    private KnowledgeModel knowledgeModel;

    private Context context;

    public KnowledgePresenterImpl(Context context, Class<KnowledgeContract.KnowledgeView> knowledgeViewClass, KnowledgeContract.KnowledgeView knowledgeView) {
        super(knowledgeViewClass, knowledgeView);
        this.context = context;
    }

    /**
     * Holds only the most recent request, because each getKnowledge call replaces it. cancel
     * reaches just that one, and does nothing before the first call.
     */
    private Action action;

    @Override
    public void getKnowledge(String knowledgeId) {
        action = knowledgeModel.onKnowledgeAction(context, knowledgeId, new KnowledgeModel.OnKnowledgeCallBack() {
            @Override
            public void onSuccess(List<KnowledgeBean> knowledgeBeans) {
                view.showKnowledgeInfo(knowledgeBeans);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ToastUtil.showShortCenter(context, errorMessage);
            }
        });
    }

    @Override
    public void cancel() {
        if (action != null) {
            action.cancel();
        }
    }
}
