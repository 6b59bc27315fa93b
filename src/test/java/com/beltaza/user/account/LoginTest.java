/*
 * Follows a login started from the More tab. A consultation entry asks for login, and the login
 * screen rejects an empty mobile and then a wrong password. With the right password it stores the
 * session. The result handed back to the main screen shows the nickname and signs in to chat.
 */
package com.beltaza.user.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.ui.login.LoginActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.util.SharedPreferencesUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    @Test
    public void logInFromTheMoreTab() {
        MainActivity main = startMain().get();
        showMore(main);
        click(main, R.id.tv_advisory);
        // Without a session the entry shows a login prompt; accepting it starts LoginActivity.
        press(dialogSaying("您还未登录"), DialogInterface.BUTTON_POSITIVE);
        Intent toLogin = nextStarted();
        LoginActivity login = open(toLogin);

        click(login, R.id.tv_login);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.ed_account, MOBILE);
        type(login, R.id.ed_password, "654321");
        click(login, R.id.tv_login);
        // The wrong password is refused by the server, so the toast is waited for rather than
        // checked at once.
        waitUntil("the server's refusal", () -> "密码错误".equals(lastToast()));

        type(login, R.id.ed_password, PASSWORD);
        click(login, R.id.tv_login);
        waitUntil("the login", login::isFinishing);
        assertEquals(CUSTOMER_ID, App.getApp().getCustomerId());
        assertEquals("kefu01", SharedPreferencesUtil.getString(login, "imId"));
        // 记住密码 is not ticked, so the password is not kept
        assertEquals("", SharedPreferencesUtil.getString(login, "userPwd"));

        // The two activities were built apart, so the login's result intent is handed to the main
        // screen by hand.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        idle();
        assertEquals("小明", text(main, R.id.tv_name));
        assertEquals(CUSTOMER_ID, EMClient.getInstance().getCurrentUser());
    }
}
