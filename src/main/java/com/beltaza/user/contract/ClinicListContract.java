/*
 * The presenter searches clinics by keyword one page at a time. The view receives each page's
 * items along with the total number of matches.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.search.SearchClinicBean;

import java.util.List;

/**
 * Clinic search by keyword, with paged results.
 */
public interface ClinicListContract {
  interface ClinicListView extends BaseView {
     void showClinic(List<SearchClinicBean> clinic, int total) ;
  }
  
  interface ClinicListPresenter {
    void getSearchClinic(String keyword, int page);
  }
}
