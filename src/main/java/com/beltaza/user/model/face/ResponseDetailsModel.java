/*
 * Contract bound to ResponseDetailsModelImpl for loading one reply's details by req_id. A
 * ResponseDetailsBean arrives through onSuccess, and failures through OnError's showError.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;
import com.beltaza.user.model.impl.ResponseDetailsModelImpl;

/**
 * @description 回复详情
 */
@Autowired(ResponseDetailsModelImpl.class)
public interface ResponseDetailsModel {
    Action getResponseDetails(String req_id, OnResponseDetails onResponse);


    interface OnResponseDetails extends OnError {

        void onSuccess(ResponseDetailsBean data);
    }

}
