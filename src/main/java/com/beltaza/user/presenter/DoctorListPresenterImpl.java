package com.beltaza.user.presenter;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.duyangs.baselib.mvp.presenter.BasePresenter;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.contract.DoctorListContract;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.bean.home.tag.TagBean;
import com.beltaza.user.model.face.DoctorListModel;
import com.beltaza.user.model.impl.DoctorListModelImpl;
import com.beltaza.user.util.StringUtil;

/**
 * 区域医生列表Presenter层
 */
public class DoctorListPresenterImpl extends BasePresenter<DoctorListContract.DoctorListView>
        implements DoctorListContract.DoctorListPresenter {
    /**
     * The model is never assigned in this class; it is expected to be filled in from the
     * annotation's class.
     */
    @Autowired(DoctorListModelImpl.class)
    private DoctorListModel doctorListModel;
    private Action tagDoctorAction;
    private Action searchDoctorAction;

    public DoctorListPresenterImpl(Class<DoctorListContract.DoctorListView> clazz,
                               DoctorListContract.DoctorListView view) {
        super(clazz, view);
    }

    /**
     * 获取擅长标签医生
     */
    @Override
    public void getTagDoctor(String tagId, int start) {
        // The callback comes first and tagId and start last here, the reverse of the search call
        // below.
        tagDoctorAction = doctorListModel.getTagDoctor(new DoctorListModel.OnTagDoctor() {
            @Override
            public void onShowTagDoctor(TagBean tagBeen) {
                // A missing, empty or blank count is stored back into the bean as "0" so that the
                // parse below does not get it.
                if(StringUtil.isNull(tagBeen.getCount())){
                    tagBeen.setCount("0");
                }
                // A count that is not a whole number makes parseInt throw here; a missing count
                // becomes 0.
                view.showDoctor(tagBeen.getList(),Integer.parseInt(tagBeen.getCount()));
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                LogUtil.e("DoctorListPresenterImpl.getTagDoctor", "errorCode:"+errorCode+"  errorMessage:"+errorMessage);
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        },tagId,start);
    }

    /**
     * 搜索医生
     */
    @Override
    public void getSearchDoctor(String keyword, int start) {
        // A new search cancels the previous one, so a late page of the previous keyword is not shown.
        if (searchDoctorAction != null) {
            searchDoctorAction.cancel();
        }
        searchDoctorAction = doctorListModel.getSearchDoctor(keyword, start, new DoctorListModel.OnSearchDoctor() {
            @Override
            public void onShowSearchDoctor(SearchBean searchBean) {
                // Search results carry no total, so the count passed is always 0.
                view.showDoctor(searchBean.getList().getDoctor(),0);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                LogUtil.e("DoctorListPresenterImpl.getSearchDoctor", "errorCode:"+errorCode+"  errorMessage:"+errorMessage);
                ToastUtil.showShortCenter(App.getApp(), errorMessage);
            }
        });
    }
}
