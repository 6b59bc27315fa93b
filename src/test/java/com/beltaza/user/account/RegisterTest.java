/*
 * Covers RegisterActivity in both its uses: registering from the login screen and resetting a
 * password through forget-password, plus the More tab's entry into its set-password mode. sendCode
 * treats the countdown on the code button as proof the code was sent. confirm fills in the code
 * and both passwords and submits. Real codes are read from the server for the mobile and the
 * purpose, "reg" or "setPass".
 */
package com.beltaza.user.account;

import android.content.Intent;

import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.ui.login.LoginActivity;
import com.beltaza.user.ui.login.RegisterActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.view.TimeButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AccountTestBase {

    /** Asks for the SMS code and waits for the countdown that follows its sending. */
    private static void sendCode(RegisterActivity screen, String mobile) {
        type(screen, R.id.fg_set_psd_mobile, mobile);
        click(screen, R.id.btn_auth_code);
        TimeButton button = screen.findViewById(R.id.btn_auth_code);
        // The button becomes disabled only once the countdown starts after a successful send.
        waitUntil("the code sent", () -> !button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
    }

    private static void confirm(RegisterActivity screen, String code, String password) {
        type(screen, R.id.ed_auth_code, code);
        type(screen, R.id.ed_password, password);
        type(screen, R.id.ed_confirm_password, password);
        click(screen, R.id.fg_set_psd_confirm);
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity register = open(nextStarted());
        assertEquals("注册", register.getBaseToolbar().getTitleView().getText().toString());
        click(register, R.id.btn_auth_code);
        assertEquals("请输入手机号", lastToast());

        String mobile = newMobile();
        sendCode(register, mobile);
        // A wrong code is refused by the server with a toast; the real code is then tried on the
        // same screen.
        confirm(register, "000000", "abc123");
        waitUntil("the wrong code refused", () -> "验证码错误".equals(lastToast()));
        confirm(register, server.smsCode(mobile, "reg"), "abc123");
        waitUntil("the account created", register::isFinishing);
        // The new account is checked by logging in through DataManager; code 200 is the success
        // answer.
        assertEquals(200, DataManager.getInstance().onLogin(mobile, "abc123").blockingFirst().getCode());
    }

    @Test
    public void setANewPasswordFromLoginAndFromMore() {
        String mobile = newMobile();
        String customerId = register(mobile, "old123");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget);
        RegisterActivity forget = open(nextStarted());
        assertEquals("忘记密码", forget.getBaseToolbar().getTitleView().getText().toString());
        sendCode(forget, mobile);
        // Submitting with no code is refused on the screen before any request.
        click(forget, R.id.fg_set_psd_confirm);
        assertEquals("请输入验证码", lastToast());
        confirm(forget, server.smsCode(mobile, "setPass"), "new123");
        waitUntil("the new password set", forget::isFinishing);
        assertEquals("新密码设置成功", lastToast());

        // The login screen started earlier is still live and is reused to log in with the new
        // password.
        type(login, R.id.ed_account, mobile);
        type(login, R.id.ed_password, "new123");
        click(login, R.id.tv_login);
        waitUntil("the login with it", login::isFinishing);
        assertEquals(customerId, App.getApp().getCustomerId());

        MainActivity main = startMain().get();
        showMore(main);
        click(main, R.id.tv_update_password);
        Intent toSetPassword = nextStarted();
        // The More entry opens RegisterActivity with the type extra set to TYPE_SET_PWD; -1 is
        // returned if the extra is missing.
        assertEquals(RegisterActivity.TYPE_SET_PWD, toSetPassword.getIntExtra("type", -1));
        RegisterActivity setPassword = open(toSetPassword);
        assertEquals("修改密码", setPassword.getBaseToolbar().getTitleView().getText().toString());
    }
}
