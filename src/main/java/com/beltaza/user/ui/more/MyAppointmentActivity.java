/*
 * Shows the customer's appointment history as a paged list with pull-to-refresh and
 * scroll-to-load-more, following the same flow as the consultation list. onRefresh and
 * onLoadMoreRequested share the page index start and the isRefresh flag, and
 * showAppointmentListResult uses that flag to replace or extend the rows. Here the adapter is
 * built in initView, so it already exists when initData triggers the first refresh. A status tab
 * bar is built and then hidden.
 */
package com.beltaza.user.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.beltaza.user.contract.AppointmentListContract;
import com.beltaza.user.model.bean.appointment.AppointmentListInfoBean;
import com.beltaza.user.presenter.AppointmentListPresenterImpl;

import java.util.List;

/**
 * 我的预约历史
 */
public class MyAppointmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AppointmentListContract.AppointmentListView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_my_appointment)
    TabLayout tabMyAppointment;

    private MyAppointmentAdapter appointmentAdapter;
    private AppointmentListContract.AppointmentListPresenter presenter = new AppointmentListPresenterImpl(AppointmentListContract.AppointmentListView.class, this);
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
    //TAB数据
    private String[] tabTitles = new String[]{"全部", "未完成", "已完成"};

    /**
     * 跳转
     */
    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, MyAppointmentActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_my_appointment;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("我的预约历史");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initTab();
        // initAdapter needs recyclerView, which only has a value after ButterKnife.bind above. It
        // must finish before onRefresh uses appointmentAdapter.
        initAdapter();
        return true;
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Page index returns to 0 and load more stays off until clearRefresh, so no next-page
        // request can start from the old position during a reload.
        start = 0;
        appointmentAdapter.setEnableLoadMore(false);
        presenter.getAppointmentList(App.getApp().getCustomerId(), start);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Each load more asks for the page after the last one requested. Pull-to-refresh stays
        // disabled until showAppointmentListResult handles this page.
        start++;
        //加载更多期间禁用下拉刷新，加载完后再启用
        swipeRefreshLayout.setEnabled(false);
        presenter.getAppointmentList(App.getApp().getCustomerId(), start);
    }

    private void initAdapter() {
        appointmentAdapter = new MyAppointmentAdapter();
        appointmentAdapter.setOnLoadMoreListener(this, recyclerView);
        appointmentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        appointmentAdapter.setPreLoadNumber(3);
        //不满一页时关闭加载下一页
        appointmentAdapter.disableLoadMoreIfNotFullPage();
        //空布局
        appointmentAdapter.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(appointmentAdapter);
        mCurrentCounter = appointmentAdapter.getData().size();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabMyAppointment.addTab(tabMyAppointment.newTab().setText(tabTitles[i]));
        }

        tabMyAppointment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab bar is hidden after setup, so none of its tabs appear on this screen.
        tabMyAppointment.setVisibility(View.GONE);
    }

    @Override
    public void showAppointmentListResult(List<AppointmentListInfoBean> appointmentList, int total) {
        this.total = total;
        // A refresh replaces all rows. A load-more page is appended, and one shorter than
        // Constants.PAGE_SIZE ends loading. Refresh results skip that short-page check and rely on
        // the total check below.
        if (isRefresh) {
            appointmentAdapter.setNewData(appointmentList);
        } else {
            appointmentAdapter.addData(appointmentList);
            //不足一页代表最后一页，取消上拉
            if (appointmentList.size() < Constants.PAGE_SIZE) {
                appointmentAdapter.loadMoreEnd();
            }
            //启用下拉刷新
            swipeRefreshLayout.setEnabled(true);
        }

        if (appointmentAdapter.isLoading()) {
            appointmentAdapter.loadMoreComplete();
        }

        mCurrentCounter = appointmentAdapter.getData().size();
        // With a positive total, holding at least that many rows ends loading. For example, a
        // total of 12 with 12 rows held stops further requests even when the last page was full. A
        // total of 0 leaves only the short-page rule.
        if (this.total > 0 && total > 0) {
            if (mCurrentCounter >= this.total) {
                //数据全部加载完毕
                appointmentAdapter.loadMoreEnd();
            }
        }
        // Runs after every result to stop the refresh spinner and turn load more back on.
        clearRefresh();
    }

    /**
     * 清除刷新
     */
    private void clearRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        appointmentAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
