package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.tag.TagDoctorBean;

import java.util.List;

/**
 * Doctor list, either by tag or by location search.
 */
public interface DoctorListContract {
  interface DoctorListView extends BaseView {
    /**
     * Both query methods feed this one view method, together with their page number.
     */
    void showDoctor(List<TagDoctorBean> doctor, int page);
  }
  
  interface DoctorListPresenter {
    void getTagDoctor(String tag, int page);
    
    void getSearchDoctor(String gps, int page);
  }
}
