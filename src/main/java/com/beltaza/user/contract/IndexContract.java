/*
 * Home screen contract: getIndex feeds banners, icons and knowledge items to the view. getClinic
 * pages through clinics near a latitude and longitude and passes the total as a string. Each of
 * the two loads has its own cancel method.
 */
package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.ClinicBean;
import com.beltaza.user.model.bean.home.IndexBannerBean;
import com.beltaza.user.model.bean.home.IndexIconBean;
import com.beltaza.user.model.bean.home.IndexKnowledgeBean;

import java.util.List;

public interface IndexContract {
  interface IndexView extends BaseView {
    void showBanner(List<IndexBannerBean> banner);
    
    void showIcon(List<IndexIconBean> icons);
    
    void showKnowledge(List<IndexKnowledgeBean> knowledge);
    
    void showClinicList(List<ClinicBean> clinicList, String total);
  }
  
  interface IndexPresenter {
    boolean getIndex();
    
    boolean getClinic(double lat, double lng, int page);
    
    void cancelIndex();
    
    void cancelClinic();
  }
}
