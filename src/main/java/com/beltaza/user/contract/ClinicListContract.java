package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.search.SearchClinicBean;

import java.util.List;

/**
 * Clinic search by location, with paged results.
 */
public interface ClinicListContract {
  interface ClinicListView extends BaseView {
     /**
      * The page is passed back so the view can choose between replacing and appending.
      */
     void showClinic(List<SearchClinicBean> clinic, int page) ;
  }
  
  interface ClinicListPresenter {
    void getSearchClinic(String gps, int page);
  }
}
