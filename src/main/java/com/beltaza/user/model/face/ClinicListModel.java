/*
 * Contract for paged clinic search by keyword, bound to ClinicListModelImpl through Autowired.
 * Matches come back as a SearchBean through onShowSearchClinic, and errors through showError.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.impl.ClinicListModelImpl;

/**
 * @description 诊所列表
 */
@Autowired(ClinicListModelImpl.class)
public interface ClinicListModel {


    Action getSearchClinic(String keyword, int page, OnSearchClinic onSearchClinic);

    interface OnSearchClinic extends OnError {
        void onShowSearchClinic(SearchBean data);
    }
}
