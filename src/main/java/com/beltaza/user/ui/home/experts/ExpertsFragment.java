/*
 * Shows a paged list of expert articles under a horizontal strip of hot articles. initData builds
 * the list adapter, adds the hot strip as its header, requests the hot items and then loads the
 * first page. The presenter replies through showHotExperts and showNewExperts. Pull-to-refresh and
 * load-more share the page counter start and the isRefresh flag, which tell showNewExperts whether
 * to replace or append the list. Tapping an item in either list opens ExpertsDetailsActivity for
 * that item's id.
 */
package com.beltaza.user.ui.home.experts;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.base.Constants;
import com.beltaza.user.contract.ExpertsContract;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.presenter.ExpertsPresenterImpl;

import java.util.List;

public class ExpertsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ExpertsContract.ExpertsView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView_experts)
    RecyclerView recyclerViewExperts;

    private ExpertsAdapter expertsAdapter;

    /**
     * Item count reported by the server with the latest page, used to detect the end of the list.
     */
    private int total = 0;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private LinearLayout headerView;
    private ExpertsHotAdapter hotAdapter;
    private RecyclerView recyclerHot;
    /**
     * True while the pending request came from onRefresh, and false while it came from load-more.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent to the presenter; refresh resets it to 0 and each load-more increments it.
     */
    private int start = 0;
    private boolean isErr;
    private ExpertsContract.ExpertsPresenter presenter = new ExpertsPresenterImpl(ExpertsContract.ExpertsView.class, this);

    public static ExpertsFragment newInstance() {
        return new ExpertsFragment();
    }


    @Override
    protected int bindLayout() {
        return R.layout.fg_experts;
    }

    @Override
    protected void initView(android.view.View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        recyclerViewExperts.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // initAdapter must run first, because addHeaderView and onRefresh both use expertsAdapter.
        initAdapter();
        addHeaderView();

        presenter.getHotExperts();

        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        start = 0;
        // Load-more is switched off during a refresh so the two requests cannot overlap, and
        // clearRefresh turns it back on.
        expertsAdapter.setEnableLoadMore(false);
        presenter.getNewExperts(start);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        start++;
        // Pull-to-refresh is blocked during load-more for the same reason and is re-enabled when
        // the appended page arrives.
        swipeRefreshLayout.setEnabled(false);
        presenter.getNewExperts(start);
    }


    private void initAdapter() {
        expertsAdapter = new ExpertsAdapter();
        expertsAdapter.setOnLoadMoreListener(this, recyclerViewExperts);
        expertsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        expertsAdapter.setPreLoadNumber(3);
        expertsAdapter.setEmptyView(R.layout.empty_view);
        expertsAdapter.disableLoadMoreIfNotFullPage();
        recyclerViewExperts.setAdapter(expertsAdapter);
        mCurrentCounter = expertsAdapter.getData().size();
        recyclerViewExperts.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ExpertsBean bean = (ExpertsBean) adapter.getItem(position);
                ExpertsDetailsActivity.actionStart(mActivity, bean.getId());
            }
        });
    }

    private void addHeaderView() {
        // Inflated without a parent, so the header is attached only through addHeaderView below.
        headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fg_experts_header, null);
        recyclerHot = headerView.findViewById(R.id.recycler_hot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHot.setLayoutManager(linearLayoutManager);
        hotAdapter = new ExpertsHotAdapter();
        recyclerHot.setAdapter(hotAdapter);
        recyclerHot.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ExpertsBean bean = (ExpertsBean) adapter.getItem(position);
                ExpertsDetailsActivity.actionStart(mActivity, bean.getId());
            }
        });
        expertsAdapter.addHeaderView(headerView);
    }

    @Override
    public void showHotExperts(List<ExpertsBean> expertsBeans) {
        hotAdapter.setNewData(expertsBeans);
    }

    @Override
    public void showNewExperts(List<ExpertsBean> expertsBeans, int count) {
        total = count;
        if (isRefresh) {
            // A refresh replaces all rows with the first page.
            expertsAdapter.setNewData(expertsBeans);
        } else {
            expertsAdapter.addData(expertsBeans);
            // A page shorter than PAGE_SIZE means there are no more pages, so loadMoreEnd(true)
            // ends load-more with its footer hidden.
            if (expertsBeans.size() < Constants.PAGE_SIZE) {
                expertsAdapter.loadMoreEnd(true);
            }
            swipeRefreshLayout.setEnabled(true);
        }
        if (expertsAdapter.isLoading()) {
            expertsAdapter.loadMoreComplete();
        }
        mCurrentCounter = expertsAdapter.getData().size();
        // Also ends load-more once the rows held reach the server total. For example, with count
        // 25 and 25 rows after appending, load-more ends. A total of 0 skips this check.
        if (total > 0 && total > 0 && mCurrentCounter >= total) {
            expertsAdapter.loadMoreEnd();
            expertsAdapter.loadMoreEnd(mLoadMoreEndGone);//true is gone,false is visible
        }
        clearRefresh();
    }

    /**
     * 清除刷新
     */
    private void clearRefresh() {
        // Runs after each page result to stop the refresh spinner and allow load-more again.
        swipeRefreshLayout.setRefreshing(false);
        expertsAdapter.setEnableLoadMore(true);
    }
}
