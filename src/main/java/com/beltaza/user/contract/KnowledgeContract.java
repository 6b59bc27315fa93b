/*
 * The presenter loads the knowledge entries for one knowledge id and passes the list to the view.
 * cancel pairs with that load.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.KnowledgeBean;

import java.util.List;

/**
 * Knowledge entries for one knowledge id.
 */
public interface KnowledgeContract {
  interface KnowledgeView extends BaseView {
    void showKnowledgeInfo(List<KnowledgeBean> knowledgeBean);
  }
  
  interface KnowledgePresenter {
    void getKnowledge(String knowledgeId);
    
    void cancel();
  }
}
