package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.impl.FeedbackModelImpl;

import java.util.List;

/**
 * @description 咨询
 */
@Autowired(FeedbackModelImpl.class)
public interface AdvisoryModel {

    /**
     * Overload without a doctor; the other overload also names the doctor asked.
     */
    Action onAdvisoryAction(String customerId, String tagId, String content, List<String> pathList, OnAdvisoryCallBack call);
    /**
     * 添加意见
     * @param doctorId 医生id
     * @param customerId 用户id
     * @param tagId 回复类型
     * @param content 回复内容
     * @param pathList 图片地址
     * @param callBack 回调
     * @return
     */
    Action onAdvisoryAction(String doctorId, String customerId, String tagId, String content, List<String> pathList, OnAdvisoryCallBack callBack);

    /**
     * 获取回复类型
     * @param callBack
     * @return
     */
    Action getResponseType(OnResponseType callBack);

    /**
     * Success delivers an untyped List<Object>, so callers must cast elements themselves.
     */
    interface OnAdvisoryCallBack extends OnError {
        void onSuccess(List<Object> data);
    }
    interface OnResponseType extends OnError {

        void onSuccess(List<ResponseTypeBean> data);
    }

}
