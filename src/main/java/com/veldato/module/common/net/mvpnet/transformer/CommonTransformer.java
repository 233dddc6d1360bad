package com.veldato.module.common.net.mvpnet.transformer;

import android.os.Handler;
import android.os.Looper;

import com.veldato.module.common.net.mvpnet.exception.ServerException;

import app.ui.ApiResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * For Retrofit calls of ApiService: runs the call on the io scheduler, unwraps the reply envelope
 * and delivers on the main thread. With status true it emits the result (or data, when result is
 * null); a reply without either emits "" (callers that only wait for success get an item, string
 * callers see an empty value). With status false it fails with ServerException(code, errormsg).
 */
public class CommonTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Observable<ApiResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (!response.isStatus()) {
                        throw new ServerException(response.getCode(), response.getErrormsg());
                    }
                    T result = response.getResult();
                    return result != null ? result : (T) "";
                })
                .observeOn(MAIN);
    }
}
