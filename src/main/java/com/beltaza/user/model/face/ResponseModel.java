package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.response.ResponseBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.impl.ResponseModelImpl;

import java.util.List;

/**
 * @description 回复列表
 */
@Autowired(ResponseModelImpl.class)
public interface ResponseModel {
    /**
     * The page callback also reports the total count, so callers can stop paging at the last page.
     */
    Action getResponse(String tagId, int page, OnResponse onResponse);

    Action getResponseType(OnResponseType onResponseType);


    interface OnResponse extends OnError {

        void onSuccess(List<ResponseBean> data, int total);
    }

    interface OnResponseType extends OnError {

        void onSuccess(List<ResponseTypeBean> data);
    }
}
