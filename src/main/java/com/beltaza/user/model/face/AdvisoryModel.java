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
     * Overload taking a doctor id and a key, and a list of strings; the other overload takes reply
     * fields.
     */
    Action onAdvisoryAction(String token, String doctor_id, String key, List<String> list, OnAdvisoryCallBack call);
    /**
     * 添加意见
     * @param req_id 回复id
     * @param type 回复类型
     * @param content 回复内容
     * @param req_date 回复时间
     * @param key 七牛返回的key
     * @param callBack 回调
     * @return
     */
    Action onAdvisoryAction(String req_id, String type, String content, String req_date, List<String> key, OnAdvisoryCallBack callBack);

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
