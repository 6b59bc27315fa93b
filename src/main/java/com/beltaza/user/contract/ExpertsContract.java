/*
 * The presenter loads the hot experts list in a single call and the new experts page by page. Each
 * result goes to its own view method.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;

import java.util.List;

public interface ExpertsContract {
  interface ExpertsView extends BaseView {
    void showHotExperts(List<ExpertsBean> experts);
    
    /**
     * Only the new-experts list carries a total count.
     */
    void showNewExperts(List<ExpertsBean> experts, int count);
  }
  
  interface ExpertsPresenter {
    void getHotExperts();
    
    void getNewExperts(int page);
  }
}
