package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.ClinicBean;
import com.beltaza.user.model.bean.home.IndexBannerBean;
import com.beltaza.user.model.bean.home.IndexIconBean;
import com.beltaza.user.model.bean.home.IndexKnowledgeBean;

import java.util.List;

/**
 * Home screen data: banner, icons, knowledge entries and nearby clinics.
 */
public interface IndexContract {
  interface IndexView extends BaseView {
    void showBanner(List<IndexBannerBean> banner);
    
    void showIcon(List<IndexIconBean> icons);
    
    void showKnowledge(List<IndexKnowledgeBean> knowledge);
    
    /**
     * The gps string passed with the clinics is the one the clinic query used.
     */
    void showClinicList(List<ClinicBean> clinicList, String gps);
  }
  
  interface IndexPresenter {
    /**
     * Both getters return a boolean to the caller instead of void.
     */
    boolean getIndex();
    
    /**
     * refresh is an int flag, not a page number.
     */
    boolean getClinic(double lat, double lng, int refresh);
    
    void cancelIndex();
    
    void cancelClinic();
  }
}
