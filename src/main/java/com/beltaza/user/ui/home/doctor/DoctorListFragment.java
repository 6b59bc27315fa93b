/*
 * Shows a list of doctors in one of three modes chosen by the type argument. The modes are:
 * doctors for a home tag, paged by tag id; doctors that match a search keyword, also paged; and a
 * fixed list delivered by the clinic details screen through onClinicDoctors. initData reads the
 * mode and starts the first refresh. The tag and search modes then follow one cycle: page requests
 * go to the presenter, showDoctor replaces or appends rows, and clearRefresh re-enables refresh
 * and load-more. List mode never calls the presenter and only redisplays the list it holds.
 */
package com.beltaza.user.ui.home.doctor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.base.Constants;
import com.beltaza.user.contract.DoctorListContract;
import com.beltaza.user.model.bean.home.clinic.ClinicDoctorBean;
import com.beltaza.user.model.bean.home.tag.TagDoctorBean;
import com.beltaza.user.presenter.DoctorListPresenterImpl;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.ui.home.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, DoctorListContract.DoctorListView, SearchActivity.OnSearchListener,
        ClinicDetailsActivity.OnClinicDoctors {

    /**
     * Bundle key for the string list given to the list-mode factory.
     */
    public static final String DOCTOR_LIST = "doctorList";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DoctorListContract.DoctorListPresenter presenter;

    private boolean isErr;

    /**
     * Mode values stored under the type key. Because TYPE_HOME_TAG is 0, it is also what getInt
     * returns when the key is absent.
     */
    public static final int TYPE_HOME_TAG = 0x0000;
    public static final int TYPE_SEARCH = 0x0001;
    public static final int TYPE_DATA_LIST = 0x0002;

    /**
     * 列表類型
     */
    private int type;

    private int total = 0;
    /**
     * Tag id taken from the id argument; it is filled only in TYPE_HOME_TAG mode.
     */
    private String tagId;
    private String keyword;

    private DoctorListAdapter doctorListAdapter;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    /**
     * True while the pending request is a refresh, so showDoctor replaces the rows; false for
     * load-more, so it appends.
     */
    private boolean isRefresh = true;
    /**
     * Page index sent to the presenter: 0 for the first page, then one higher for each load-more.
     */
    private int start = 0;

    /**
     * Doctors built by onClinicDoctors for list mode. It stays null until that call, and a refresh
     * shows it as it is.
     */
    private List<TagDoctorBean> doctorList;

    public SearchActivity.OnSearchListener getSearchListener() {
        return this;
    }

    public ClinicDetailsActivity.OnClinicDoctors getOnClinicDoctors() {
        return this;
    }

    /**
     * Used with TYPE_HOME_TAG, where id is read as the tag id; the other modes ignore id.
     */
    public static DoctorListFragment newInstance(int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        DoctorListFragment doctorListFragment = new DoctorListFragment();
        doctorListFragment.setArguments(bundle);
        return doctorListFragment;
    }

    /**
     * For modes that need no id, such as TYPE_SEARCH, where the keyword arrives later through
     * onSearch.
     */
    public static DoctorListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DoctorListFragment doctorListFragment = new DoctorListFragment();
        doctorListFragment.setArguments(bundle);
        return doctorListFragment;
    }

    /**
     * Puts the fragment into list mode; the rows it shows come from onClinicDoctors.
     */
    public static DoctorListFragment newInstance(ArrayList<String> doctorList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_DATA_LIST);
        bundle.putStringArrayList(DOCTOR_LIST, doctorList);
        DoctorListFragment doctorListFragment = new DoctorListFragment();
        doctorListFragment.setArguments(bundle);
        return doctorListFragment;
    }

    public DoctorListFragment() {
        presenter = new DoctorListPresenterImpl(DoctorListContract.DoctorListView.class, this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_doctor_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
    }

    @Override
    protected void initData() {
        // Without arguments, type stays 0 and nothing is loaded here.
        if (getArguments() != null) {
            type = getArguments().getInt("type");

            switch (type) {
                case TYPE_HOME_TAG:
                    tagId = getArguments().getString("id");
                    break;
                case TYPE_DATA_LIST:
                    // List mode has no further pages, so load-more is switched off before the
                    // first refresh.
                    doctorListAdapter.setEnableLoadMore(false);
                    break;
            }
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        // Load-more stays off while the first page loads; clearRefresh in showDoctor turns it back
        // on.
        doctorListAdapter.setEnableLoadMore(false);
        switch (type) {
            case TYPE_HOME_TAG:
                presenter.getTagDoctor(tagId, start);
                break;
            case TYPE_SEARCH:
                presenter.getSearchDoctor(keyword, start);
                break;
            case TYPE_DATA_LIST:
                // In list mode refresh just shows doctorList again, which is null until
                // onClinicDoctors has run; load-more stays off.
                if (doctorListAdapter != null) {
                    doctorListAdapter.setNewData(doctorList);
                }
                swipeRefreshLayout.setRefreshing(false);
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        start++;
        swipeRefreshLayout.setEnabled(false);
        // Any mode other than search asks for the next tag page and reuses tagId.
        if (type == TYPE_SEARCH) {
            presenter.getSearchDoctor(keyword, start);
        } else {
            presenter.getTagDoctor(tagId, start);
        }
    }

    private void initAdapter() {
        doctorListAdapter = new DoctorListAdapter();
        doctorListAdapter.setOnLoadMoreListener(this, recyclerView);
        doctorListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more fires while three rows are still below the visible area.
        doctorListAdapter.setPreLoadNumber(3);
        doctorListAdapter.disableLoadMoreIfNotFullPage();
        doctorListAdapter.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(doctorListAdapter);
        mCurrentCounter = doctorListAdapter.getData().size();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TagDoctorBean bean = (TagDoctorBean) adapter.getItem(position);
                // The doctor's name is passed as the details screen's title.
                DoctorDetailsActivity.actionStart(mActivity, bean.getName(), bean.getClinic_id(), bean.getDoctor_id());
            }
        });
    }

    @Override
    public void showDoctor(List<TagDoctorBean> doctorList, int total) {
        this.total = total;
        if (isRefresh) {
            doctorListAdapter.setNewData(doctorList);
        } else {
            doctorListAdapter.addData(doctorList);
            // A page shorter than PAGE_SIZE, for example 4 rows, means nothing further exists, so
            // loading ends and true hides the end footer.
            if (doctorList.size() < Constants.PAGE_SIZE) {
                doctorListAdapter.loadMoreEnd(true);
            }
            swipeRefreshLayout.setEnabled(true);
        }
        // Completes the adapter's loading state so a later scroll can request another page.
        if (doctorListAdapter.isLoading()) {
            doctorListAdapter.loadMoreComplete();
        }

        // Example: a total of 12 with pages of 10 and 2 rows gives 12 rows, and 12 >= 12 ends
        // load-more. A total of 0 skips the check.
        mCurrentCounter = doctorListAdapter.getData().size();
        if (this.total > 0) {
            if (this.total > 0) {
                if (mCurrentCounter >= this.total) {
                    doctorListAdapter.loadMoreEnd();
                    doctorListAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
            }
        }
        // Runs after both refresh and load-more, stopping the spinner and turning pull-to-refresh
        // and load-more back on.
        clearRefresh();
    }

    private void clearRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        doctorListAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onSearch(String keyword) {
        // A new keyword restarts the search from page 0.
        this.keyword = keyword;
        onRefresh();
    }

    @Override
    public void onClear() {
        // Clearing sends a null keyword with the refreshed request.
        keyword = null;
        onRefresh();
    }

    @Override
    public void onClinicDoctors(List<ClinicDoctorBean> clinicDoctorList, String clinicId, String clinicName) {
        // Each clinic doctor is converted to a TagDoctorBean so the same adapter can show it. The
        // clinic id and name come from the call rather than the bean, so every row gets the same
        // clinic.
        doctorList = new ArrayList<>();
        for (ClinicDoctorBean clinicDoctorBean : clinicDoctorList) {
            TagDoctorBean tagDoctorBean = new TagDoctorBean();
            tagDoctorBean.setDoctor_id(clinicDoctorBean.getDoctor_id());
            tagDoctorBean.setClinic_id(clinicId);
            tagDoctorBean.setClinic_name(clinicName);
            tagDoctorBean.setPhoto(clinicDoctorBean.getPhoto());
            tagDoctorBean.setName(clinicDoctorBean.getName());
            doctorList.add(tagDoctorBean);
        }
        // If the view is not built yet, the list is only kept, and the refresh started by initData
        // shows it.
        if (doctorListAdapter != null) {
            doctorListAdapter.setNewData(doctorList);
        }
    }
}
