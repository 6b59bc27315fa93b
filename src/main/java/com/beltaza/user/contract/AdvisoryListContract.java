package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.advisory.AdvisoryListInfoBean;

import java.util.List;

/**
 * Paged advisory history for the token's user.
 */
public interface AdvisoryListContract {
  interface AdvisoryListView extends BaseView {
    /**
     * The page number comes back with the results, so the view can tell whether to replace or
     * append.
     */
    void showAdvisoryListResult(List<AdvisoryListInfoBean> listInfo, int page);
  }
  
  interface AdvisoryListPresenter {
    void getAdvisoryList(String token, int page);
    
    void cancel();
  }
}
