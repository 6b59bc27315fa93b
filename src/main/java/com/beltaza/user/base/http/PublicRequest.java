/*
 * Runs network actions shared across the app by subscribing to DataManager Observables on the io
 * scheduler and delivering results on the Android main thread. It reports outcomes through toasts,
 * logs or listener callbacks. Failures in getSmsMessage and uploadPicture show the server message
 * in a toast and never reach the listener, so a listener is told only about success. getVersion is
 * static and needs no instance; the other two methods go through the lazily created singleton.
 */
package com.beltaza.user.base.http;

import android.app.Activity;

import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.ToastUtil;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.listener.NotBackListener;
import com.beltaza.user.listener.StringBackListener;
import com.beltaza.user.listener.VersionCallBack;
import com.beltaza.user.model.bean.VersionBean;
import com.beltaza.user.util.VersionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PublicRequest {
    private PublicRequest() {
    }

    public static PublicRequest getInstance() {
        return PublicRequestHolder.instance;
    }

    private static class PublicRequestHolder {
        private static final PublicRequest instance = new PublicRequest();
    }

    public void getSmsMessage(String mobile, String type, NotBackListener notBackListener) {
        DataManager.getInstance().getSmsMessage(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<List<Object>>() {
                    @Override
                    protected void onHandleSuccess(List<Object> list) {
                        // The toast uses the application context from App.getApp(), so
                        // App.onCreate must already have run.
                        ToastUtil.showShortCenter(App.getApp(),
                                App.getApp().getString(R.string.Verification_code_is_sent_successfully));
                        // The listener is called after the toast and must be non-null.
                        notBackListener.onSuccess();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtil.showShortCenter(App.getApp(), msg);
                    }
                });
    }
    /**上传图片
     */
    public void uploadPicture(File file, StringBackListener stringBackListener) {
        DataManager.getInstance().uploadPic(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // Passes the server's string result straight to the listener, which must
                        // be non-null.
                        stringBackListener.onSuccess(s);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtil.showShortCenter(App.getApp(), msg);
                    }
                });
    }
    /**
     * isHand decides whether an up-to-date result is announced: when true a toast says so, and
     * when false nothing is shown. callBack may be null, and context is used only for that toast.
     */
    public static final void getVersion(final Activity context,final boolean isHand,final VersionCallBack callBack){
        // Read before the request, so the comparison uses the installed app's version code.
        final int versionCode= VersionUtil.getVersionCode(App.getApp());
        DataManager.getInstance().postVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<VersionBean>() {
                    @Override
                    protected void onHandleSuccess(VersionBean versionBean) {
                        // The server version must be a plain integer string; anything else makes
                        // parseInt throw a NumberFormatException inside this handler.
                        int version = Integer.parseInt(versionBean.getVersion());
                        LogUtil.i("PublicRequest.getVersion()", "version:"+version);
                        LogUtil.i("PublicRequest.getVersion()", "versionCode:"+versionCode);
                        // Worked cases with a local versionCode of 11: a server value of 12 calls
                        // onUpdateVersion with the new content and download URL. A server value of
                        // 11 or lower shows the latest-version toast when isHand is true and does
                        // nothing when isHand is false.
                        if (version > versionCode) {
                            if (callBack != null) {
                                callBack.onUpdateVersion(versionBean.getNewContent(),
                                        versionBean.getDownloadUrl());
                            }
                        }else if(isHand){
                            ToastUtil.showShortCenter(context,context.getString(R.string.the_latest_version_is_now_available));
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Errors are only logged, even on a manual check, so the user sees no
                        // message.
                        LogUtil.e("PublicRequest.getVersion()",code+":"+msg);
                    }
                });
    }
}
