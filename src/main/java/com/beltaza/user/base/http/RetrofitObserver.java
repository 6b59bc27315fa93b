/*
 * Adapts an RxJava2 stream of BaseBean replies to the two callbacks that subclasses implement. The
 * Disposable from onSubscribe is kept so that cancel can dispose of it. onComplete does nothing,
 * since each outcome is already reported from onNext or onError.
 */
package com.beltaza.user.base.http;

import com.beltaza.user.model.bean.BaseBean;
import com.duyangs.baselib.mvp.model.action.face.Action;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 拆开 BaseBean：成功时把 data 交给 onHandleSuccess，服务器错误码和请求失败都交给 onHandleError。
 * 请求失败时的 code：网络不通或超时为 -1，HTTP 错误为其状态码，数据解析失败为 -2，其余为 -3。
 * cancel() 取消请求，之后两者都不再被调用。
 */
public abstract class RetrofitObserver<T> implements Observer<BaseBean<T>>, Action {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_PARSE = -2;
    public static final int CODE_UNKNOWN = -3;

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void cancel() {
        // Before onSubscribe there is nothing to dispose, so cancel does nothing then.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        if (bean.isSuccess()) {
            onHandleSuccess(bean.getData());
        } else {
            String msg = bean.getMsg();
            // A missing or empty server message is replaced by one that shows the code, so the
            // error text is not blank.
            onHandleError(bean.getCode(), msg == null || msg.isEmpty() ? "请求失败（" + bean.getCode() + "）" : msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            onHandleError(code, "服务器异常（" + code + "），请稍后重试");
        } else if (e instanceof InterruptedIOException) {
            onHandleError(CODE_NETWORK, "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onHandleError(CODE_NETWORK, "网络连接失败，请检查网络");
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            onHandleError(CODE_PARSE, "数据解析错误");
        } else if (e instanceof IOException) {
            onHandleError(CODE_NETWORK, "网络异常，请稍后重试");
        } else {
            onHandleError(CODE_UNKNOWN, "请求失败，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T t);

    protected abstract void onHandleError(int code, String msg);
}
