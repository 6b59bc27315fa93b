/*
 * Contract bound to IndexModelImpl for the home screen. getIndex loads banners, icons and
 * knowledge tags as one IndexBean, and getClinicList pages through nearby clinics by coordinates
 * into a NearClinicBean.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.IndexBean;
import com.beltaza.user.model.bean.home.NearClinicBean;
import com.beltaza.user.model.impl.IndexModelImpl;

/**
 * @description 首页
 */
@Autowired(IndexModelImpl.class)
public interface IndexModel {
    Action getIndex(OnIndex onIndex);

    /**
     * Takes the callback first and latitude before longitude, so keep that order when passing
     * coordinates.
     */
    Action getClinicList(OnClinic onClinic, double lat, double lon, int page);

    interface OnIndex extends OnError {
        void onIndexSuccess(IndexBean indexBean);
    }


    interface OnClinic extends OnError {
        void onClinicSuccess(NearClinicBean data);
    }
}
