// Stands in for the chat SDK's (Hyphenate/Easemob) EMCallBack: the result of an asynchronous chat call.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
