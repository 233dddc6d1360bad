package com.veldato.module.common.net.mvpnet;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.CommonOkHttpClient;

import app.common.net.ApiService;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit ApiService, used from Java as RetrofitManager.INSTANCE.getService(). The
 * base address is Constant.URL; when it changes (the server address can be switched at run time)
 * the service is built anew. Every call carries the headers appKey and token, read when the call
 * is sent.
 */
public final class RetrofitManager {

    public static final RetrofitManager INSTANCE = new RetrofitManager();

    public final OkHttpClient client = CommonOkHttpClient.client.newBuilder()
            .addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                builder.header("appKey", Constant.appKey == null ? "" : Constant.appKey);
                builder.header("token", Constant.usertoken == null ? "" : Constant.usertoken);
                return chain.proceed(builder.build());
            })
            .build();

    public ApiService service;
    public String baseUrl;

    private RetrofitManager() {
    }

    public synchronized ApiService getService() {
        String url = Constant.URL;
        if (service == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
