/*
 * Serves three flows, picked by the "type" extra: new registration, forgotten password and
 * password change. The type decides the toolbar title, whether the agreement row shows, which kind
 * of SMS code is requested, and whether the form goes to the presenter's onRegister or onSetPwd.
 * Success comes back through showRegisterResult or showSetPwdResult, and both of them close the
 * screen. onDestroy stops the countdown button and cancels the presenter's register request.
 */
package com.beltaza.user.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.toolbar.DefaultBarOnClickListener;
import com.duyangs.baselib.util.StartActivityUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.beltaza.user.R;
import com.beltaza.user.base.http.PublicRequest;
import com.beltaza.user.contract.RegisterContract;
import com.beltaza.user.listener.NotBackListener;
import com.beltaza.user.model.bean.home.user.RegisterBean;
import com.beltaza.user.presenter.RegisterPresenterImpl;
import com.beltaza.user.util.StringUtil;
import com.beltaza.user.view.TimeButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {
    /**
     * Values of the "type" extra; actionStart writes it and initParams reads it back.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_FORGET = 1;
    public static final int TYPE_SET_PWD = 2;

    /**
     * A plain start, not for a result, and the success callbacks call finish without setResult, so
     * no result returns to the caller.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        StartActivityUtil.startActivity(context, RegisterActivity.class, bundle);
    }

    @BindView(R.id.fg_set_psd_mobile)
    EditText edMobile;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_confirm_password)
    EditText edConfirmPassword;
    @BindView(R.id.btn_auth_code)
    TimeButton btnAuthCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.fg_set_psd_confirm)
    TextView fgSetPsdConfirm;
    @BindView(R.id.view_agreement)
    LinearLayout viewAgreement;
    @BindView(R.id.fg_set_psd_auth_code_ll)
    LinearLayout fgSetPsdAuthCodeLl;
    @BindView(R.id.ed_auth_code)
    EditText edAuthCode;

    private int activityType;
    private int titleRsId;
    private RegisterContract.RegisterPresenter presenter;

    {
        presenter = new RegisterPresenterImpl(RegisterContract.RegisterView.class, this);
    }

    /**
     * Passed to the countdown button both when the view is built and when the screen is destroyed,
     * so both calls see the same map instance.
     */
    Map<String, Long> timeMap = new HashMap<>();

    @Override
    protected int bindLayout() {
        return R.layout.ac_register;
    }

    @Override
    protected void initParams(Bundle params) {
        // Bundle.getInt returns 0 for a missing key, so a start without "type" behaves as
        // TYPE_REGISTER.
        activityType = params.getInt("type");
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        // An unknown type leaves titleRsId at 0 and keeps the agreement row visible.
        switch (activityType) {
            case TYPE_REGISTER:
                titleRsId = R.string.register;
                break;
            case TYPE_FORGET:
                titleRsId = R.string.forget_password;
                viewAgreement.setVisibility(View.GONE);
                break;
            case TYPE_SET_PWD:
                titleRsId = R.string.update_password;
                viewAgreement.setVisibility(View.GONE);
                break;
        }
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarAlpha(0.1f)
                .init();
        // The switch above must set titleRsId before the toolbar is built with it.
        toolBarBuilder.setOnClickListener(DefaultBarOnClickListener.newInstance(this))
                .setBarColor(Color.WHITE)
                .setRsIdTitle(titleRsId)
                .setTitleColor(Color.parseColor("#055550"))
                .setNavigationIcon(R.drawable.icon_black_back)
                .build();
        // The countdown itself starts later, in getAuthCode, and only after the SMS request
        // succeeds.
        btnAuthCode.onCreate(timeMap);
        return false;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_auth_code, R.id.fg_set_psd_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth_code:
                getAuthCode();
                break;
            case R.id.fg_set_psd_confirm:
                register();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        btnAuthCode.onDestroy(timeMap);
        presenter.cancelRegister();
    }

    @Override
    public void showRegisterResult(RegisterBean registerBean) {
        // Both success callbacks only show a toast and finish, returning nothing to the screen
        // that opened this one.
        toast("您已成功注册医牙啊");
        finish();
    }

    @Override
    public void showSetPwdResult(List<Object> list) {
        toast("新密码设置成功");
        finish();
    }

    private void getAuthCode() {
        if (StringUtil.isNull(edMobile.getText().toString())) {
            toast(R.string.please_set_mobile);
        } else {
            // "reg" is the default, so any type outside the three constants requests a
            // registration code. Both password flows share "setPass".
            String authType = "reg";
            switch (activityType) {
                case TYPE_REGISTER:
                    authType = "reg";
                    break;
                case TYPE_FORGET:
                case TYPE_SET_PWD:
                    authType = "setPass";
                    break;
            }
            // The countdown starts only inside onSuccess, so a failed request never starts it.
            PublicRequest.getInstance().getSmsMessage(edMobile.getText().toString(), authType, new NotBackListener() {
                @Override
                public void onSuccess() {
                    btnAuthCode.onStart();
                }
            });
        }
    }

    private void register() {
        // Fields are checked top to bottom, and the first empty one stops the submit with its own
        // toast. Password and confirmation are both passed to the presenter, and no matching check
        // happens here.
        if (StringUtil.isNull(edMobile.getText().toString())) {
            toast(R.string.please_set_mobile);
        } else if (StringUtil.isNull(edAuthCode.getText().toString())) {
            toast(R.string.please_set_auth_code);
        } else if (StringUtil.isNull(edPassword.getText().toString())) {
            toast(R.string.please_set_password);
        } else if (StringUtil.isNull(edConfirmPassword.getText().toString())) {
            toast(R.string.please_confirm_password);
        } else {
            // A type outside the three constants passes every check above and still sends nothing.
            switch (activityType) {
                case TYPE_REGISTER:
                    presenter.onRegister(edMobile.getText().toString(), edAuthCode.getText().toString(), edPassword.getText().toString(), edConfirmPassword.getText().toString());
                    break;
                case TYPE_FORGET:
                case TYPE_SET_PWD:
                    presenter.onSetPwd(edMobile.getText().toString(), edAuthCode.getText().toString(), edPassword.getText().toString(), edConfirmPassword.getText().toString());
                    break;
            }
        }
    }
}
