/*
 * Application subclass that keeps a static reference to itself and, at startup, sets up multidex,
 * logging, the chat helper and the Retrofit helper. It also answers login-state questions and runs
 * logout. getApp() returns null until onCreate has run, so nothing may call it earlier. The
 * customer id and the logged flag are read from shared preferences under keys from Constants.
 * onLogout sends the stored id to the server and then signs out of chat.
 */
package com.beltaza.user;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.duyangs.baselib.util.LogUtil;
import com.beltaza.user.base.Constants;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.RetrofitHelper;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {
    private static App appContext;
    public LogUtil.Builder logBuilder;

    public static App getApp() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can load by the time the startup code below runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers are initialised so that any of them calling getApp() during init
        // gets this instance rather than null.
        appContext = this;
        logBuilder = new LogUtil.Builder().setLogOn(true);
        ChatHelper.getInstance().init(appContext);
        RetrofitHelper.getInstance();
    }

    public String getCustomerId() {
        return SharedPreferencesUtil.getString(this, Constants.CUSTOMER_ID);
    }

    public boolean logged() {
        return SharedPreferencesUtil.getBool(this, Constants.LOGGED);
    }

    public void onLogout() {
        DataManager.getInstance().onLogout(getCustomerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s) {
                        LogUtil.i("App", "logout success");
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        LogUtil.e("App", code + ":" + msg);
                    }
                });
        // The chat logout runs at once and does not wait for the server logout above, which
        // completes asynchronously on the io scheduler.
        if (ChatHelper.getInstance().isLoggedIn()) {
            ChatHelper.getInstance().appLogout();
        }
    }
}
