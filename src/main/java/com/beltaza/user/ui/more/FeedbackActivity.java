/*
 * Collects a phone number and feedback text, checks that neither is empty, and hands both to the
 * feedback presenter, which reports back through showFeedbackResult. The presenter is created with
 * this activity as its view when the activity object is built, so it exists before any view is
 * bound. It is cancelled in onDestroy after the base class has run its own teardown.
 */
package com.beltaza.user.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.contract.FeedbackContract;
import com.beltaza.user.presenter.FeedbackPresenterImpl;
import com.beltaza.user.util.StringUtil;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.text_input_edit)
    TextInputEditText textInputEdit;
    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private FeedbackContract.FeedbackPresenter presenter = new FeedbackPresenterImpl(FeedbackContract.FeedbackView.class, this);

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, FeedbackActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_feedback;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("意见反馈");
        return true;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // Phone is checked before content, so with both empty only the phone hint is shown. Each
        // field's hint doubles as the error text, so the layout must give each field a hint.
        if (StringUtil.isNull(etPhone.getText().toString())) {
            toast(etPhone.getHint().toString());
            return;
        }
        if (StringUtil.isNull(textInputEdit.getText().toString())) {
            toast(textInputEdit.getHint().toString());
            return;
        }

        presenter.putFeedback(etPhone.getText().toString(), textInputEdit.getText().toString());
    }

    @Override
    public void showFeedbackResult(boolean isOk) {
        // A false result does nothing here, leaving the form open with its text so the user can
        // send again.
        if (isOk) {
            toast("意见反馈成功^.^");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
