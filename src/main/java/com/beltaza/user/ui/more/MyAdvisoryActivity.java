/*
 * Shows the consultation records for the customer id held by App as a paged list, with
 * pull-to-refresh and scroll-to-load-more, and opens a detail screen when a row is tapped.
 * onRefresh and onLoadMoreRequested share the page index start and the isRefresh flag before
 * calling the presenter. showAdvisoryListResult then reads isRefresh to decide whether the
 * returned page replaces or extends the list. initData must call initAdapter before the first
 * onRefresh, because both request paths use the adapter. The presenter is cancelled in onDestroy.
 */
package com.beltaza.user.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.Constants;
import com.beltaza.user.contract.AdvisoryListContract;
import com.beltaza.user.model.bean.advisory.AdvisoryListInfoBean;
import com.beltaza.user.presenter.AdvisoryListPresenterImpl;
import com.beltaza.user.ui.home.response.ResponseDetailsActivity;

import java.util.List;

/**
 * 我的咨询列表
 */
public class MyAdvisoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AdvisoryListContract.AdvisoryListView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyAdvisoryAdapter advisoryAdapter;
    private AdvisoryListContract.AdvisoryListPresenter presenter = new AdvisoryListPresenterImpl(AdvisoryListContract.AdvisoryListView.class, this);
    //请求的总数
    private int total = 0, mCurrentCounter = 0;
    //是否要隐藏MoreEnd
    private boolean mLoadMoreEndGone = false;
    //是否失败
    private boolean isErr;
    //是否刷新
    private boolean isRefresh = true;
    //请求所用页码
    private int start = 0;

    /**
     * 跳转
     */
    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, MyAdvisoryActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_my_advisory;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("我的咨询记录");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return true;
    }

    @Override
    protected void initData() {
        initAdapter();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting start to 0 and turning load more off keeps a scroll to the bottom from asking
        // for a next page while page 0 is reloading. clearRefresh turns it back on.
        isRefresh = true;
        start = 0;
        advisoryAdapter.setEnableLoadMore(false);
        presenter.getAdvisoryList(App.getApp().getCustomerId(), start);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Pages are counted from 0, so the first load more after a refresh asks for page 1.
        start++;
        //加载更多期间禁用下拉刷新，加载完后再启用
        swipeRefreshLayout.setEnabled(false);
        presenter.getAdvisoryList(App.getApp().getCustomerId(), start);
    }

    private void initAdapter() {
        advisoryAdapter = new MyAdvisoryAdapter();
        advisoryAdapter.setOnLoadMoreListener(this, recyclerView);
        advisoryAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load more is triggered once the last 3 rows come into view, before the user reaches the
        // very bottom.
        advisoryAdapter.setPreLoadNumber(3);
        //空布局
        advisoryAdapter.setEmptyView(R.layout.empty_view);
        //不满一页时关闭加载下一页
        advisoryAdapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(advisoryAdapter);
        mCurrentCounter = advisoryAdapter.getData().size();

        // Tapping a row opens the detail screen with that record's id. The cast holds because this
        // adapter only stores AdvisoryListInfoBean items.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvisoryListInfoBean bean = (AdvisoryListInfoBean) adapter.getItem(position);
                //详情
                ResponseDetailsActivity.actionStart(MyAdvisoryActivity.this, bean.getId(), "咨询详情");
            }
        });
    }

    @Override
    public void showAdvisoryListResult(List<AdvisoryListInfoBean> advisoryList, int total) {
        this.total = total;
        // On refresh the page replaces all rows. On load more it is appended, and a page even one
        // item short of Constants.PAGE_SIZE marks the end. Pull-to-refresh, disabled in
        // onLoadMoreRequested, is re-enabled only on this branch.
        if (isRefresh) {
            advisoryAdapter.setNewData(advisoryList);
        } else {
            advisoryAdapter.addData(advisoryList);
            //不足一页代表最后一页，取消上拉
            if (advisoryList.size() < Constants.PAGE_SIZE) {
                advisoryAdapter.loadMoreEnd();
            }
            //启用下拉刷新
            swipeRefreshLayout.setEnabled(true);
        }

        if (advisoryAdapter.isLoading()) {
            advisoryAdapter.loadMoreComplete();
        }

        mCurrentCounter = advisoryAdapter.getData().size();
        // Applies only when the reported total is positive. With total 25 and 25 rows now held,
        // the list is marked as ended even if the last page was full. With total 0, only the
        // short-page rule can end loading.
        if (this.total > 0 && total > 0) {
            if (mCurrentCounter >= this.total) {
                //数据全部加载完毕
                advisoryAdapter.loadMoreEnd();
            }
        }
        // Runs after every response, so the spinner stops and load more is re-enabled on both
        // paths.
        clearRefresh();
    }

    /**
     * 清除刷新
     */
    private void clearRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        advisoryAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
