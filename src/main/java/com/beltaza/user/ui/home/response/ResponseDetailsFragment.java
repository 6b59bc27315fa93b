/*
 * Shows one question with its answer. The id arrives in the fragment arguments, and initData
 * passes it to the presenter. The presenter calls back showResponseDetails, which writes the
 * result straight into fields bound by ButterKnife, so those fields must be bound before the
 * callback arrives.
 */
package com.beltaza.user.ui.home.response;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duyangs.baselib.BaseFragment;
import com.beltaza.user.R;
import com.beltaza.user.contract.ResponseDetailsContract;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;
import com.beltaza.user.presenter.ResponseDetailsPresenterImpl;

/**
 * 问答详情界面
 */
public class ResponseDetailsFragment extends BaseFragment implements ResponseDetailsContract.ResponseDetailsView {

    private String id;

    /**
     * The presenter is built together with the fragment and gets this fragment as its view, so it
     * already exists when initData calls it.
     */
    private ResponseDetailsContract.ResponseDetailsPresenter presenter =
            new ResponseDetailsPresenterImpl(ResponseDetailsContract.ResponseDetailsView.class, this);

    @BindView(R.id.tv_response_details_question)
    TextView tvResponseDetailsQuestion;
    @BindView(R.id.tv_response_details_name)
    TextView tvResponseDetailsName;
    @BindView(R.id.tv_response_details_time)
    TextView tvResponseDetailsTime;
    @BindView(R.id.tv_response_details_content)
    TextView tvResponseDetailsContent;
    @BindView(R.id.tv_response_details_copyright)
    TextView tvResponseDetailsCopyright;

    /**
     * The id travels in the arguments Bundle rather than a constructor, so the framework can
     * recreate the fragment with the same id.
     */
    public static ResponseDetailsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ResponseDetailsFragment fragment = new ResponseDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int bindLayout() {
        return R.layout.fg_reponse_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        id = getArguments().getString("id");
        presenter.getResponse(id);
    }


    @Override
    public void showResponseDetails(ResponseDetailsBean responseDetailsBean) {
        tvResponseDetailsQuestion.setText(responseDetailsBean.getContent());
        tvResponseDetailsTime.setText(responseDetailsBean.getTime());
        tvResponseDetailsContent.setText(responseDetailsBean.getMessage());
    }

}
