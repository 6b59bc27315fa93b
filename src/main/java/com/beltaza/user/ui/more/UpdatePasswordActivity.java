/*
 * Presents a password change form with old, new and confirm fields and a confirm button, using the
 * base activity hooks for layout and toolbar title. ButterKnife.bind in initView fills the fields
 * and connects the confirm button to onClick. Neither the fields nor the click are usable before
 * initView has run.
 */
package com.beltaza.user.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;

/**
 * 修改密码界面
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.et_new_psd)
    EditText etNewPsd;
    @BindView(R.id.et_confirm_psd)
    EditText etConfirmPsd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, UpdatePasswordActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_update_password;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar("修改密码");
        return true;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
    }
}
