package com.beltaza.user.ui.home.experts;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseFragment;
import com.hyphenate.util.DateUtils;
import com.beltaza.user.R;
import com.beltaza.user.contract.ExpertsDetailsContract;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;
import com.beltaza.user.presenter.ExpertsDetailsPresenterImpl;
import com.beltaza.user.util.GlideUtil;

import java.util.Date;

public class ExpertsDetailsFragment extends BaseFragment implements ExpertsDetailsContract.ExpertsDetailsView {

    @BindView(R.id.tv_experts_details_name)
    TextView tvExpertsDetailsName;
    @BindView(R.id.tv_experts_details_time)
    TextView tvExpertsDetailsTime;
    @BindView(R.id.tv_experts_details_title)
    TextView tvExpertsDetailsTitle;
    @BindView(R.id.iv_experts_details_logo)
    ImageView ivExpertsDetailsLogo;
    @BindView(R.id.tv_experts_details_content)
    TextView tvExpertsDetailsContent;
    @BindView(R.id.tv_experts_details_copyright)
    TextView tvExpertsDetailsCopyright;

    private String expertsId;
    /**
     * Created with the fragment itself as the view it reports to, so results come back through
     * showExperts.
     */
    private ExpertsDetailsContract.ExpertsDetailsPresenter presenter = new ExpertsDetailsPresenterImpl(ExpertsDetailsContract.ExpertsDetailsView.class, this);

    public ExpertsDetailsFragment() {
    }

    /**
     * Passes the id through fragment arguments under "id", the key that initData reads.
     */
    public static ExpertsDetailsFragment newInstance(String expertsId) {
        ExpertsDetailsFragment detailsFragment = new ExpertsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", expertsId);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fg_experts_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // getArguments returns null if the fragment was not built through newInstance, and this
        // line would then throw.
        expertsId = getArguments().getString("id");
        presenter.getExpertsDetails(expertsId);
    }

    @Override
    public void showExperts(ExpertDetailsBean expertDetailsBean) {
        tvExpertsDetailsName.setText(expertDetailsBean.getAuthor());
        // Converts the seconds timestamp to milliseconds by appending "000" before parsing.
        // Long.parseLong throws on a null or non-numeric value.
        tvExpertsDetailsTime.setText(DateUtils.getTimestampString(new Date(Long.parseLong(expertDetailsBean.getUpdate_time() + "000"))));
        tvExpertsDetailsTitle.setText(expertDetailsBean.getTitle());
        GlideUtil.glideUrl(mActivity, ivExpertsDetailsLogo, expertDetailsBean.getPic());
        // Wraps the content in an HTML page shell and renders it as styled text rather than raw
        // markup.
        tvExpertsDetailsContent.setText(Html.fromHtml("<html><head></head><body>" + expertDetailsBean.getContent() + "</body><html>"));
        // Builds two lines: a label with the author's name, then a fixed notice about the author's
        // rights.
        tvExpertsDetailsCopyright.setText("文章来自" + expertDetailsBean.getAuthor() + "\n" + "最终解释权归作者所有");
    }

}
