/*
 * Loads two expert lists for the view. getHotExperts takes no arguments and passes its list to
 * showHotExperts. getNewExperts pages by a start offset and passes both the list and the count
 * from the model to showNewExperts. The two requests are independent and keep separate handles, so
 * both may be in flight at once.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.beltaza.user.contract.ExpertsContract;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.model.face.ExpertsModel;
import com.beltaza.user.model.impl.ExpertsModelImpl;

import java.util.List;

/**
 * 专家Presenter层
 */

public class ExpertsPresenterImpl extends BasePresenter<ExpertsContract.ExpertsView> implements ExpertsContract.ExpertsPresenter {

    @Autowired(ExpertsModelImpl.class)
    private ExpertsModel expertsModel;
    /**
     * Neither handle is cancelled in this class. Each call replaces the stored handle of its kind.
     */
    private Action hotExpertsAction;
    private Action newExpertsAction;

    public ExpertsPresenterImpl(Class<ExpertsContract.ExpertsView> expertsViewClass, ExpertsContract.ExpertsView view) {
        super(expertsViewClass, view);
    }

    @Override
    public void getHotExperts() {
        hotExpertsAction = expertsModel.getHotExperts(new ExpertsModel.OnHotExperts() {
            @Override
            public void onSuccess(List<ExpertsBean> expertsBeanList) {
                view.showHotExperts(expertsBeanList);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // Errors here are only logged, with no toast, so a failed load produces no message
                // for the user and no view call.
                LogUtil.e("ExpertsPresenterImpl", "errorCode:"+errorCode+"  errorMessage:"+errorMessage);
            }
        });
    }

    @Override
    public void getNewExperts(int start) {
        newExpertsAction=expertsModel.getNewExperts(start,  new ExpertsModel.OnNewExperts() {
            @Override
            public void onSuccess(List<ExpertsBean> expertsBeanList,int count) {
                view.showNewExperts(expertsBeanList,count);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                LogUtil.e("ExpertsPresenterImpl", "errorCode:"+errorCode+"  errorMessage:"+errorMessage);
            }
        });
    }
}
