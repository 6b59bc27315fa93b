/*
 * Holds one Retrofit service for the whole app. The nested holder class creates the instance the
 * first time getInstance is called, so the base URL property is read once, at that moment, and
 * setting it later has no effect.
 */
package com.beltaza.user.base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例。服务器地址默认为 Urls.BASE_URL，系统属性 dental.baseUrl 设置时改用该地址。
 */
public class RetrofitHelper {
    public static final String BASE_URL_PROPERTY = "dental.baseUrl";
    /**
     * Seconds, applied alike to connect, read and write.
     */
    private static final int TIME_OUT = 20;

    private final RetrofitService server;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
        server = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static RetrofitHelper getInstance() {
        return RetrofitHelperHolder.instance;
    }

    public RetrofitService getServer() {
        return server;
    }

    private static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return Urls.BASE_URL;
        }
        // Trimming first keeps surrounding spaces out of the URL and out of the slash check.
        url = url.trim();
        // Retrofit requires a base URL that ends in a slash, so one is added when missing: a value
        // ending in api becomes api/.
        return url.endsWith("/") ? url : url + "/";
    }

    private static class RetrofitHelperHolder {
        private static final RetrofitHelper instance = new RetrofitHelper();
    }
}
