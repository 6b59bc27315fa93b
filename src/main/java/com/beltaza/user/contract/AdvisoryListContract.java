package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.advisory.AdvisoryListInfoBean;

import java.util.List;

/**
 * Paged advisory history for one customer.
 */
public interface AdvisoryListContract {
  interface AdvisoryListView extends BaseView {
    /**
     * The total count comes back with the results, so the view can tell when the last page is in.
     */
    void showAdvisoryListResult(List<AdvisoryListInfoBean> listInfo, int total);
  }
  
  interface AdvisoryListPresenter {
    void getAdvisoryList(String customerId, int page);
    
    void cancel();
  }
}
