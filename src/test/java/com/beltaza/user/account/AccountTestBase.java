/*
 * Helpers on top of AppTestBase for tests that act on screens by view id, answer alert dialogs and
 * create accounts on the server. register makes an account with a random mobile through
 * DataManager's SMS, register and login calls, reading the code back from the server. saveSession
 * then writes the preferences a logged-in app reads. After each test the chat login is cleared so
 * it does not carry into the next test.
 */
package com.beltaza.user.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.R;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.util.SharedPreferencesUtil;

import java.util.Random;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account and chat tests. */
public abstract class AccountTestBase extends AppTestBase {
    /**
     * One generator shared by every newMobile call.
     */
    private static final Random RANDOM = new Random();

    /** The chat stand-in's login outlives the test. */
    @After
    public void logOutOfChat() {
        // Runs after every test in subclasses, whether or not the test logged in to chat.
        ChatHelper.getInstance().appLogout();
    }

    /**
     * Goes through AppTestBase.click, so the main looper idles after the click.
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Sets the text directly, with no key events, as if the field had been filled in.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen (location allowed) once its start-up version check has shown (and closed) the update dialog. */
    protected static ActivityController<MainActivity> startMain() {
        // Every start of the main screen shows the update dialog; it is waited for and dismissed
        // here so tests begin on a bare screen.
        ActivityController<MainActivity> main = AppTestBase.startMain();
        dialogSaying("新增专家专栏").dismiss();
        return main;
    }

    protected static void showMore(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).select();
        idle();
    }

    /** Waits for a shown alert dialog whose message holds the text. */
    protected static AlertDialog dialogSaying(String text) {
        // Only the latest dialog is checked, so an older one still showing does not match.
        // String.valueOf keeps a null message from throwing.
        waitUntil("a dialog saying " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(AlertDialog dialog, int button) {
        // Clicking the shown dialog's button runs the app's listener; idle then lets what it
        // started run.
        dialog.getButton(button).performClick();
        idle();
    }

    protected static String newMobile() {
        // %08d pads to eight digits, so the number always has 11 digits: 42 gives 13900000042.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Creates an account through the app's DataManager; returns its customer id. */
    protected static String register(String mobile, String password) {
        DataManager.getInstance().getSmsMessage(mobile, "reg").blockingFirst();
        // The code is read back from the server for this mobile and the "reg" purpose, so it has
        // to follow the SMS request above.
        DataManager.getInstance().onRegister(mobile, server.smsCode(mobile, "reg"), password, password).blockingFirst();
        return DataManager.getInstance().onLogin(mobile, password).blockingFirst().getData().getCustomer_id();
    }

    protected static void saveSession(String customerId) {
        SharedPreferencesUtil.saveString(RuntimeEnvironment.getApplication(), "customer_id", customerId);
        // Writes only customer_id and the logged flag, unlike logIn, which also stores a nickname
        // and chat id.
        SharedPreferencesUtil.saveBool(RuntimeEnvironment.getApplication(), "Logged", true);
    }
}
