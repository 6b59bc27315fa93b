/*
 * Shows the paged question list with a category tab bar, pull-to-refresh and load-more. initData
 * asks the presenter for the categories and the first page. The categories build the tabs, and
 * picking a tab sets nowTypeId and refreshes. Refresh and load-more share start and isRefresh,
 * which showResponse reads to decide whether to replace or append the page it gets. While either
 * request runs, the other gesture is switched off.
 */
package com.beltaza.user.ui.home.response;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.base.Constants;
import com.beltaza.user.contract.ResponseContract;
import com.beltaza.user.model.bean.home.response.ResponseBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.presenter.ResponsePresenterImpl;

import java.util.List;

/**
 * 问答列表界面Fragment
 */
public class ResponseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ResponseContract.ResponseView {

    private ResponseAdapter responseAdapter;
    /**
     * 默认为0
     */
    private int total = 0;
    /**
     * Item count in the adapter after each page; showResponse compares it with total to end
     * paging.
     */
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;

    private ResponseContract.ResponsePresenter presenter =
            new ResponsePresenterImpl(ResponseContract.ResponseView.class, this);

    /**
     * True for a refresh and false for a load-more. It is set just before each request, so
     * showResponse knows whether to replace or append.
     */
    private boolean isRefresh = true;
    /**
     * Page index sent to the presenter: 0 on refresh, then one higher per load-more. For example,
     * two load-mores after a refresh request pages 1 and 2.
     */
    private int start = 0;
    private boolean isErr;

    private List<ResponseTypeBean> typeList;
    /**
     * Category id of the selected tab; null means the first tab, which shows all categories.
     */
    private String nowTypeId = null;

    @BindView(R.id.tab_response)
    TabLayout tabResponse;
    @BindView(R.id.recyclerView_response)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_response_num)
    TextView textViewNum;

    public static ResponseFragment newInstance() {
        return new ResponseFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_response;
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
        presenter.getResponseType();
        onRefresh();
    }

    private void initTab() {
        // A null or empty list adds no tabs, and the list stays unfiltered.
        if (null != typeList && !typeList.isEmpty()) {
            // The first tab is the "all" entry, so tab position p maps to typeList index p - 1.
            tabResponse.addTab(tabResponse.newTab().setText("全部"));
            for (int i = 0; i < typeList.size(); i++) {
                tabResponse.addTab(tabResponse.newTab().setText(typeList.get(i).getIcon()));
            }
            tabResponse.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabResponse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Example: with three categories, tab 2 selects typeList.get(1), and tab 0
                    // clears the filter.
                    nowTypeId = tab.getPosition() == 0
                            ? null : typeList.get(tab.getPosition() - 1).getId();
                    onRefresh();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        //初始化数据
        isRefresh = true;
        start = 0;
        // Load-more is off while a refresh runs, so a page request cannot overlap the reload;
        // clearRefresh switches it back on.
        responseAdapter.setEnableLoadMore(false);
        presenter.getResponse(nowTypeId, start);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        start++;
        // Pull-to-refresh stays off until showResponse appends this page.
        swipeRefreshLayout.setEnabled(false);
        presenter.getResponse(nowTypeId, start);
    }

    private void initAdapter() {
        responseAdapter = new ResponseAdapter();
        responseAdapter.setOnLoadMoreListener(this, recyclerView);
        responseAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more fires once the list scrolls to within three items of its end.
        responseAdapter.setPreLoadNumber(3);
        responseAdapter.setEmptyView(R.layout.empty_view);
        responseAdapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(responseAdapter);
        mCurrentCounter = responseAdapter.getData().size();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position in the adapter's data; the detail screen gets
                // its id and the fixed response title.
                ResponseBean bean = (ResponseBean) adapter.getItem(position);
                ResponseDetailsActivity.actionStart(mActivity, bean.getId(), getString(R.string.public_response));
            }
        });
    }

    @Override
    public void showResponseType(List<ResponseTypeBean> typeList) {
        this.typeList = typeList;
        initTab();
    }

    @Override
    public void showResponse(List<ResponseBean> responseList, int total) {
        this.total = total;
        textViewNum.setText("问答数（" + this.total + "）");
        if (isRefresh) {
            // A refresh replaces the whole list; an empty page shows the empty view set in
            // initAdapter.
            responseAdapter.setNewData(responseList);
        } else {
            responseAdapter.addData(responseList);
            // A page with fewer than PAGE_SIZE items is treated as the last one, so paging stops.
            if (responseList.size() < Constants.PAGE_SIZE) {
                responseAdapter.loadMoreEnd();
            }
            swipeRefreshLayout.setEnabled(true);
        }
        // The load-more spinner is completed only when one is running.
        if (responseAdapter.isLoading()) {
            responseAdapter.loadMoreComplete();
        }
        mCurrentCounter = responseAdapter.getData().size();
        // Only a positive total can end paging; for example, with a total of 25 and 25 items
        // shown, loadMoreEnd stops further requests.
        if (0 < this.total && 0 < total) {
            if (mCurrentCounter >= this.total) {
                responseAdapter.loadMoreEnd();
            }
        }
        // Runs on both paths: it hides the refresh spinner and switches load-more back on.
        clearRefresh();
    }

    /**
     * 清除刷新
     */
    private void clearRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        responseAdapter.setEnableLoadMore(true);
    }

}
