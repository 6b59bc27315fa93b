/*
 * Shows one health-knowledge article. The article id and toolbar title come in through the start
 * bundle, and initData asks the presenter for that article. The presenter answers through
 * showKnowledgeInfo, which renders the content as HTML. The presenter is made in the constructor
 * with this activity passed as its view, so it exists before any lifecycle callback runs.
 */
package com.beltaza.user.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.contract.KnowledgeContract;
import com.beltaza.user.model.bean.home.KnowledgeBean;
import com.beltaza.user.presenter.KnowledgePresenterImpl;

import java.util.List;

/**
 * 健康知识页
 */

public class KnowledgeActivity extends BaseActivity implements KnowledgeContract.KnowledgeView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String id;
    private KnowledgeContract.KnowledgePresenter presenter;
    private String title;

    public KnowledgeActivity() {
        presenter = new KnowledgePresenterImpl(this, KnowledgeContract.KnowledgeView.class,
                KnowledgeActivity.this);
    }

    public static void actionStart(Context context, String knowledge_id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", knowledge_id);
        bundle.putString("title", title);
        StartActivityUtil.startActivity(context, KnowledgeActivity.class, bundle);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_knowledge;
    }

    @Override
    protected void initParams(Bundle parms) {
        id = parms.getString("id");
        title = parms.getString("title");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar(title);
        return true;
    }

    @Override
    protected void initData() {
        presenter.getKnowledge(id);
    }

    @Override
    public void showKnowledgeInfo(List<KnowledgeBean> data) {
        tvContent.setText(Html.fromHtml("<html><head></head><body>" + data.get(0).getContent() + "</body><html>"));
    }
}
