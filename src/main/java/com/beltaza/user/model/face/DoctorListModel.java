/*
 * Contract bound to DoctorListModelImpl for two paged doctor queries: keyword search, answered
 * with a SearchBean, and lookup by tag id, answered with a TagBean.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.bean.home.tag.TagBean;
import com.beltaza.user.model.impl.DoctorListModelImpl;

/**
 * @description 医生列表
 */
@Autowired(DoctorListModelImpl.class)
public interface DoctorListModel {

    Action getSearchDoctor(String keyword, int page, OnSearchDoctor onSearchDoctor);


    /**
     * Unlike getSearchDoctor, this method takes the callback first and the page last, so keep that
     * argument order when calling it.
     */
    Action getTagDoctor(OnTagDoctor onTagDoctor, String tag_id, int page);


    interface OnSearchDoctor extends OnError {
        void onShowSearchDoctor(SearchBean data);
    }

    interface OnTagDoctor extends OnError {
        void onShowTagDoctor(TagBean data);
    }
}
