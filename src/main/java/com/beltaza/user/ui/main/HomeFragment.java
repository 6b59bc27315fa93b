/*
 * Home screen: a header with an image banner, a five-column grid of category icons, a scrolling
 * headline ticker and three entry buttons, above a paged list of nearby clinics. initData asks the
 * presenter for the header content and triggers the first clinic page; replies come back through
 * showBanner, showIcon, showKnowledge and showClinicList, each ending the refresh state through
 * clearRefresh. Pull-to-refresh restarts paging at page 0 and load-more advances start, with
 * isRefresh telling showClinicList whether to replace or append. Location fixes arrive from the
 * hosting activity through OnLocationInfo and are used by the next clinic request.
 */
package com.beltaza.user.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.duyangs.baselib.BaseFragment;
import com.duyangs.baselib.util.TextSpannableUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.Constants;
import com.beltaza.user.contract.IndexContract;
import com.beltaza.user.model.bean.home.ClinicBean;
import com.beltaza.user.model.bean.home.IndexBannerBean;
import com.beltaza.user.model.bean.home.IndexIconBean;
import com.beltaza.user.model.bean.home.IndexKnowledgeBean;
import com.beltaza.user.presenter.IndexPresenterImpl;
import com.beltaza.user.ui.DefaultWebActivity;
import com.beltaza.user.ui.home.TagListActivity;
import com.beltaza.user.ui.home.clinic.ClinicDetailsActivity;
import com.beltaza.user.ui.home.experts.ExpertsActivity;
import com.beltaza.user.ui.home.response.ResponseActivity;
import com.beltaza.user.ui.home.search.SearchActivity;
import com.beltaza.user.util.DialogUtil;
import com.beltaza.user.util.GlideImageLoader;
import com.beltaza.user.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：首页
 **/
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, IndexContract.IndexView, MainActivity.LocationInfoListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search)
    LinearLayout searchLayout;

    private HomeAdapter homeAdapter;

    private IndexContract.IndexPresenter indexPresenter = new IndexPresenterImpl(IndexContract.IndexView.class, this);

    /**
     * Total clinic count reported by the server; compared with the loaded count to stop load-more.
     */
    private int total = 0;                      //总条目
    private int mCurrentCounter = 0;            //当前条目
    private boolean isErr;                      //是否错误
    private boolean mLoadMoreEndGone = false;   //加载更多

    /**
     * True for page-0 requests and false for load-more; decides replace versus append in
     * showClinicList.
     */
    private boolean isRefresh = true;

    private LinearLayout headerLayout;                  //头部
    private Banner banner;                              //图片广告
    private RecyclerView tagRecyclerView;               //图标
    private MarqueeView marqueeView;                    //广告
    private List<IndexKnowledgeBean> knowledgeBeanList; //知识

    private TextView teamText;
    private TextView doctorText;
    private TextView publicText;

    /**
     * Page index sent to getClinic, not an item offset: 0 on refresh, incremented once per
     * load-more.
     */
    private int start = 0;

    /**
     * Stay 0.0 until OnLocationInfo runs; onRefresh only queries when both are non-negative.
     */
    private double latitude;
    private double lontitude;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public MainActivity.LocationInfoListener getLocationInfoListener() {
        return this;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorSystem);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
        // addHeadView attaches the header to homeAdapter, so initAdapter has to run first.
        addHeadView();
    }

    @Override
    protected void initData() {
        // Header content and the first clinic page go out as separate requests, and each reply
        // clears the refresh state on its own.
        indexPresenter.getIndex();
        onRefresh();
    }

    @OnClick(R.id.search)
    public void onClick() {
        SearchActivity.actionStart(mActivity);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // 初始化
        start = 0;
        // 是否开启加载
        homeAdapter.setEnableLoadMore(false);

        // A negative latitude or longitude skips the request and only ends the spinner through
        // clearRefresh; the 0.0 defaults pass the check.
        if (latitude >= 0 && lontitude >= 0) {
            indexPresenter.getClinic(latitude, lontitude, start);
        } else {
            clearRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page; swiping stays disabled until showClinicList appends it, so a
        // refresh cannot reset start while a page is loading.
        start++;
        isRefresh = false;
        swipeRefreshLayout.setEnabled(false);
        indexPresenter.getClinic(latitude, lontitude, start);
    }

    private void initAdapter() {
        homeAdapter = new HomeAdapter();
        homeAdapter.setOnLoadMoreListener(this, recyclerView);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more fires once the user scrolls within three items of the end.
        homeAdapter.setPreLoadNumber(3);
        recyclerView.setAdapter(homeAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClinicBean clinicBean = (ClinicBean) adapter.getItem(position);
                ClinicDetailsActivity.actionStart(mActivity, clinicBean.getClinic_id());
            }
        });
    }

    private void addHeadView() {
        headerLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fg_home_header, null);
        banner = headerLayout.findViewById(R.id.banner);
        tagRecyclerView = headerLayout.findViewById(R.id.rv_tag);
        marqueeView = headerLayout.findViewById(R.id.marqueeView);
        teamText = headerLayout.findViewById(R.id.tv_team);
        doctorText = headerLayout.findViewById(R.id.tv_doctor);
        publicText = headerLayout.findViewById(R.id.tv_public);

        teamText.setOnClickListener(this);
        doctorText.setOnClickListener(this);
        publicText.setOnClickListener(this);

        // Icons are laid out five per row.
        tagRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Marquee positions line up with knowledgeBeanList because showKnowledge builds
                // the titles in list order.
                IndexKnowledgeBean knowledge = knowledgeBeanList.get(position);
                //跳转知识页面
                DefaultWebActivity.actionStart(mActivity, "http://www.dental-clinic.example/customer/Index/article?article_id=" + knowledge.getArticle_id());
            }
        });

        homeAdapter.addHeaderView(headerLayout);
        initTag();
    }

    private void initTag() {
        // Each button shows an 18sp title and, after a line break, a 10sp subtitle, built as one
        // spannable string.
        teamText.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("牙齿矫正报告")
                        .setAbsoluteSizeSpSpan(mActivity, 18)
                        .build())
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("\n权威专业团队一同探究")
                        .setAbsoluteSizeSpSpan(mActivity, 10)
                        .build())
                .toSpannableString());
        doctorText.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("专家说")
                        .setAbsoluteSizeSpSpan(mActivity, 18)
                        .build())
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("\n著名牙科专家解说")
                        .setAbsoluteSizeSpSpan(mActivity, 10)
                        .build())
                .toSpannableString());
        publicText.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("公共回答")
                        .setAbsoluteSizeSpSpan(mActivity, 18)
                        .build())
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("\n集思广益，为您解答")
                        .setAbsoluteSizeSpSpan(mActivity, 10)
                        .build())
                .toSpannableString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_team://牙齿矫正报告

                // The report page gets the customer id appended to its address; without login a
                // login dialog opens instead.
                if (App.getApp().logged()) {
                    DefaultWebActivity.actionStart(mActivity, "http://www.dental-clinic.example/appNewCustomer/Index/correctReport?=" + App.getApp().getCustomerId());
                } else {
                    DialogUtil.showLoginDialog(mActivity);
                }

                break;
            case R.id.tv_doctor://专家

                ExpertsActivity.actionStart(mActivity);

                break;
            case R.id.tv_public://公共回答

                ResponseActivity.actionStart(mActivity);

                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay and ticker flipping run only while the fragment is started and are
        // stopped again in onStop.
        banner.startAutoPlay();
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        marqueeView.stopFlipping();
    }

    @Override
    public void showBanner(List<IndexBannerBean> indexBannerBeen) {
        List<String> list = new ArrayList<>();
        // Each banner file name becomes a full upload path, in the same order as the beans.
        for (int i = 0; i < indexBannerBeen.size(); i++) {
            list.add("http://www.dental-clinic.example/uploads/" + indexBannerBeen.get(i).getAdvpic());
        }
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The first two slides have no click action; any other slide opens the
                        // details page of one fixed clinic id.
                        if (position == 0 || position == 1) {
                            return;
                        }
                        //跳转诊所页面
                        ClinicDetailsActivity.actionStart(mActivity, "H00000424");
                    }
                }).start();
        clearRefresh();
    }

    @Override
    public void showIcon(List<IndexIconBean> indexIconBeen) {
        // A new tag adapter is set on each response and then given the icon list.
        HomeTagAdapter tagAdapter = new HomeTagAdapter();
        tagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        tagRecyclerView.setAdapter(tagAdapter);
        tagRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexIconBean iconBean = (IndexIconBean) adapter.getItem(position);
                //跳转列表
                TagListActivity.actionStart(mActivity, iconBean.getIcon(), iconBean.getId());
            }
        });
        tagAdapter.setNewData(indexIconBeen);
        clearRefresh();
    }

    @Override
    public void showKnowledge(List<IndexKnowledgeBean> indexKnowledge) {
        // Stored so the marquee click handler can map a position back to its article.
        knowledgeBeanList = indexKnowledge;
        List<String> info = new ArrayList<>();
        for (IndexKnowledgeBean indexKnowledgeBean : indexKnowledge) {
            info.add(indexKnowledgeBean.getTitle());
        }
        marqueeView.startWithList(info);
        clearRefresh();
    }

    @Override
    public void showClinicList(List<ClinicBean> clinicList, String total) {
        // An empty total counts as 0, e.g. "" gives 0 and "25" gives 25; a non-numeric string
        // throws NumberFormatException.
        this.total = StringUtil.isNull(total) ? 0 : Integer.parseInt(total);

        if (isRefresh) {
            homeAdapter.setNewData(clinicList);
        } else {
            // Load-more appends; a page shorter than Constants.PAGE_SIZE means no more rows, so
            // load-more is ended with its footer hidden.
            homeAdapter.addData(clinicList);
            if (clinicList.size() < Constants.PAGE_SIZE) {
                homeAdapter.loadMoreEnd(true);
            }
            // Re-enables the pull-to-refresh that onLoadMoreRequested switched off.
            swipeRefreshLayout.setEnabled(true);
        }

        if (homeAdapter.isLoading()) {
            homeAdapter.loadMoreComplete();
        }

        // Once the loaded count reaches total, load-more ends, e.g. 25 rows loaded against a total
        // of 25; a total of 0 ends it after any response.
        mCurrentCounter = homeAdapter.getData().size();
        if (mCurrentCounter >= this.total) {
            homeAdapter.loadMoreEnd();
            homeAdapter.loadMoreEnd(mLoadMoreEndGone);
        }
        clearRefresh();
    }

    private void clearRefresh() {
        // Runs after each presenter reply: stops the spinner and turns load-more back on.
        swipeRefreshLayout.setRefreshing(false);
        homeAdapter.setEnableLoadMore(true);
    }

    @Override
    public void OnLocationInfo(double latitude, double longitude, String locationAddress) {
        // Only stores the fix; it takes effect on the next onRefresh or load-more request.
        this.latitude = latitude;
        lontitude = longitude;
    }
}
