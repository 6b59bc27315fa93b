/*
 * Shows a paged, pull-to-refresh list of clinics that match a search keyword. A refresh, or a new
 * keyword from the search screen, resets the page counter to 0 and asks the presenter for the
 * first page. Scrolling near the end asks for the next page. The presenter answers through
 * showClinic, which replaces or appends rows depending on isRefresh, decides whether more pages
 * exist, and then re-enables both refresh and load-more. Tapping a row opens that clinic's
 * details.
 */
package com.beltaza.user.ui.home.clinic;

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
import com.beltaza.user.contract.ClinicListContract;
import com.beltaza.user.model.bean.home.search.SearchClinicBean;
import com.beltaza.user.presenter.ClinicListPresenterImpl;
import com.beltaza.user.ui.home.search.SearchActivity;

import java.util.List;

public class ClinicListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        ClinicListContract.ClinicListView, BaseQuickAdapter.RequestLoadMoreListener,
        SearchActivity.OnSearchListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ClinicListContract.ClinicListPresenter presenter;

    private boolean isErr;

    /**
     * Total number of matching clinics, as reported with the latest page; it is compared against
     * the row count to stop load-more.
     */
    private int total = 0;

    private ClinicListAdapter clinicListAdapter;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    /**
     * True while the pending request is a refresh, so showClinic replaces the list; false for
     * load-more, so it appends.
     */
    private boolean isRefresh = true;
    /**
     * Page index sent to the presenter: 0 for the first page, then one higher for each load-more.
     */
    private int start = 0;

    /**
     * Current search text; it is null until a search arrives or after onClear, and it is sent
     * as-is with every request.
     */
    private String keyword;

    public SearchActivity.OnSearchListener getOnSearchListener() {
        return this;
    }

    public static ClinicListFragment newInstance() {
        return new ClinicListFragment();
    }

    public ClinicListFragment() {
        // The presenter is built in the constructor, so it exists before initData triggers the
        // first request.
        presenter = new ClinicListPresenterImpl(ClinicListContract.ClinicListView.class, this);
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
        // The first load reuses the refresh path while keyword is still null.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        // Load-more is switched off while page 0 is in flight so that a next-page request cannot
        // race it; clearRefresh switches it back on.
        clinicListAdapter.setEnableLoadMore(false);
        presenter.getSearchClinic(keyword, start);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        start += 1;
        // Pull-to-refresh is blocked during load-more so the two requests cannot interleave;
        // clearRefresh re-enables it.
        swipeRefreshLayout.setEnabled(false);
        presenter.getSearchClinic(keyword, start);
    }

    private void initAdapter() {
        clinicListAdapter = new ClinicListAdapter();
        clinicListAdapter.setOnLoadMoreListener(this, recyclerView);
        clinicListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more fires while three rows are still below the visible area, before the user
        // reaches the end.
        clinicListAdapter.setPreLoadNumber(3);
        clinicListAdapter.disableLoadMoreIfNotFullPage();
        clinicListAdapter.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(clinicListAdapter);
        mCurrentCounter = clinicListAdapter.getData().size();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchClinicBean bean = (SearchClinicBean) adapter.getItem(position);
                ClinicDetailsActivity.actionStart(mActivity, bean.getClinic_id());
            }
        });
    }

    @Override
    public void showClinic(List<SearchClinicBean> clinicList, int total) {
        this.total = total;
        if (isRefresh) {
            clinicListAdapter.setNewData(clinicList);
        } else {
            clinicListAdapter.addData(clinicList);
            // A short page means the server has nothing further; for example, a page of 7 rows
            // when PAGE_SIZE is larger ends loading, and true hides the end footer.
            if (clinicList.size() < Constants.PAGE_SIZE) {
                clinicListAdapter.loadMoreEnd(true);
            }
            swipeRefreshLayout.setEnabled(true);
        }
        // Completes the adapter's loading state so the next scroll can request another page.
        if (clinicListAdapter.isLoading()) {
            clinicListAdapter.loadMoreComplete();
        }

        // Example: a total of 25 and three pages of 10, 10 and 5 rows give 25 rows, and 25 >= 25
        // ends load-more. A total of 0 skips this check.
        mCurrentCounter = clinicListAdapter.getData().size();
        if (this.total > 0) {
            if (this.total > 0) {
                if (mCurrentCounter >= this.total) {
                    clinicListAdapter.loadMoreEnd();
                    clinicListAdapter.loadMoreEnd(mLoadMoreEndGone);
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
        clinicListAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onSearch(String keyword) {
        // The new keyword replaces the old one and the list restarts from page 0.
        this.keyword = keyword;
        onRefresh();
    }

    @Override
    public void onClear() {
        keyword = null;
        onRefresh();
    }
}
