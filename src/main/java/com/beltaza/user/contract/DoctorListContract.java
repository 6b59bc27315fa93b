package com.beltaza.user.contract;

import com.duyangs.baselib.mvp.view.BaseView;
import com.beltaza.user.model.bean.home.tag.TagDoctorBean;

import java.util.List;

/**
 * Doctor list, either by tag or by keyword search.
 */
public interface DoctorListContract {
  interface DoctorListView extends BaseView {
    /**
     * Both query methods feed this one view method, together with the total count.
     */
    void showDoctor(List<TagDoctorBean> doctor, int total);
  }
  
  interface DoctorListPresenter {
    void getTagDoctor(String tag, int page);
    
    void getSearchDoctor(String keyword, int page);
  }
}
