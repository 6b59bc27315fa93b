/*
 * Starts the home screen's two requests through the injected IndexModel and routes their results
 * to the view. One request gets the index data and splits it into banner, icon and title parts.
 * The other gets the clinic list with its total. Each request's Action handle is kept in its own
 * field, so cancelIndex and cancelClinic stop them separately. A new call replaces the stored
 * handle, so only the latest request of each kind can be cancelled.
 */
package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.beltaza.user.contract.IndexContract;
import com.beltaza.user.model.bean.home.IndexBean;
import com.beltaza.user.model.bean.home.NearClinicBean;
import com.beltaza.user.model.face.IndexModel;
import com.beltaza.user.model.impl.IndexModelImpl;

/**
 * MVP模式 IndexPresenterImpl层
 *
 */
public class IndexPresenterImpl extends BasePresenter<IndexContract.IndexView>
        implements IndexContract.IndexPresenter {

    /**
     * 注入公用Model
     */
    @Autowired(IndexModelImpl.class)
    private IndexModel indexModel;

    /**
     * 初始化 创建相关的view视图
     */
    public IndexPresenterImpl(Class<IndexContract.IndexView> clazz,IndexContract.IndexView view) {
        super(clazz, view);
    }



    /**
     * 初始化 获取IndexModel层数据
     */
    @Override
    public boolean getIndex() {
        // Returns true as soon as the request is handed to the model, not when it succeeds. The
        // result arrives later in the callback.
        indexAction = indexModel.getIndex(new IndexModel.OnIndex() {
            @Override
            public void onIndexSuccess(IndexBean indexBean) {

                view.showBanner(indexBean.getBanner());

                view.showIcon(indexBean.getIcon());

                view.showKnowledge(indexBean.getTitle());
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                // Errors are only logged, so the view keeps whatever it showed before.
                LogUtil.e("IndexPresenterImpl", "----errorCode:" + errorCode + " errorMessage:" + errorMessage);

            }
        });

        return true;
    }


    private Action indexAction;


    @Override
    public boolean getClinic(double latitude, double longitude, int start) {


        // Latitude, longitude and start go to the model unchanged. The callback passes the clinic
        // list and its total to the view.
        clinicAction = indexModel.getClinicList(new IndexModel.OnClinic() {


            @Override
            public void onClinicSuccess(NearClinicBean clinicBeans) {
                view.showClinicList(clinicBeans.getClinic(), clinicBeans.getTotal());
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                LogUtil.e("IndexPresenterImpl", "----errorCode:" + errorCode + " errorMessage:" + errorMessage);

            }
        }, latitude, longitude, start);

        return true;
    }

    private Action clinicAction;

    @Override
    public void cancelIndex() {
        if (indexAction != null) {
            indexAction.cancel();
        }
    }

    @Override
    public void cancelClinic() {
        if (clinicAction != null) {
            clinicAction.cancel();
        }
    }
}
