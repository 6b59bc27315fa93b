/*
 * Collects an account and password and passes them to the login presenter. On success it stores
 * the session and account details in shared preferences, then ends with RESULT_OK and a "Logged"
 * extra. The screen is opened for a result through actionStart, so the caller's request code comes
 * back with that result. The forget and register links both open RegisterActivity, each with its
 * own type value.
 */
package com.beltaza.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.duyangs.baselib.util.TextSpannableUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.beltaza.user.R;
import com.beltaza.user.contract.LoginContract;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.beltaza.user.presenter.LoginPresenterImpl;
import com.beltaza.user.util.SharedPreferencesUtil;
import com.beltaza.user.util.StringUtil;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.ed_account)
    MaterialEditText edAccount;
    @BindView(R.id.ed_password)
    MaterialEditText edPassword;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Takes an Activity rather than a Context because the result returns through
     * startActivityForResult with reqCode.
     */
    public static void actionStart(Activity context, int reqCode) {
        StartActivityUtil.startActivityForResult(context, LoginActivity.class, null, reqCode);
    }

    private LoginContract.LoginPresenter presenter;

    {
        presenter = new LoginPresenterImpl(LoginContract.LoginView.class, this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_login;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        // Sets a white, partly transparent status bar with dark icons so the icons stay visible on
        // the light background.
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarAlpha(0.3f).statusBarDarkFont(true).init();
        return false;
    }

    @Override
    protected void initData() {
        // Builds the register link from two spans: the first is forced to black, and the second
        // keeps the view's own text color.
        tvRegister.setText(new TextSpannableUtil()
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("没有账号？")
                        .setTextColorSpan(R.color.colorBlack).build())
                .addText(new TextSpannableUtil.TextStyle.Builder()
                        .setText("立即注册").build())
                .toSpannableString());
    }

    @OnClick({R.id.tv_forget, R.id.tv_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                RegisterActivity.actionStart(this, RegisterActivity.TYPE_FORGET);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.actionStart(this, RegisterActivity.TYPE_REGISTER);
                break;
        }
    }

    @Override
    public void showLoginResult(LoginBean loginBean) {
        // Called by the presenter after a successful login. customer_id, nickname and imId come
        // from the server response, while Logged marks the session as active for later reads.
        SharedPreferencesUtil.saveString(this, "customer_id", loginBean.getCustomer_id());
        SharedPreferencesUtil.saveBool(this, "Logged", true);
        SharedPreferencesUtil.saveBool(this, "rememberPassword", cbLogin.isChecked());
        SharedPreferencesUtil.saveString(this, "userAccount", edAccount.getText().toString());
        // The password is kept only while the remember box is checked. Otherwise an empty string
        // overwrites any earlier value, whereas userAccount is saved either way.
        SharedPreferencesUtil.saveString(this, "userPwd", cbLogin.isChecked() ? edPassword.getText().toString() : "");
        SharedPreferencesUtil.saveString(this, "nickname", loginBean.getNickname());
        SharedPreferencesUtil.saveString(this, "imId", loginBean.getHx_service_id());

        Intent intent = new Intent();
        intent.putExtra("Logged", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void login() {
        // The checks run in order and stop at the first empty field, so the password toast appears
        // only once an account is filled in.
        if (StringUtil.isNull(edAccount.getText().toString())) {
            toast(R.string.please_set_mobile);
        } else if (StringUtil.isNull(edPassword.getText().toString())) {
            toast(R.string.please_set_password);
        } else {
            presenter.onLogin(edAccount.getText().toString(), edPassword.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, but with no data. What separates it from a completed login
        // is the missing Logged extra.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
