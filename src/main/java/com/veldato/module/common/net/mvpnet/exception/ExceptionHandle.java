/*
 * Maps a Throwable from a network call to a short user-facing message by testing its type in a
 * fixed order. A ServerException keeps its own message, an HTTP error shows its status code, and
 * any type not matched gets a generic fallback. Callers reach it through the single static
 * Companion instance.
 */
package com.veldato.module.common.net.mvpnet.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns an error of a Retrofit call into a message the user can read. Called from Java as
 * ExceptionHandle.Companion.handleException(e), the way a Kotlin companion is.
 */
public final class ExceptionHandle {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Order matters: SocketTimeoutException, ConnectException and UnknownHostException are
         * IOException subclasses, so they must be tested before the IOException branch or they
         * would get its generic text. A null e matches no instanceof and returns the final
         * fallback.
         */
        public final String handleException(Throwable e) {
            if (e instanceof ServerException) {
                String message = e.getMessage();
                return message == null || message.isEmpty() ? "请求失败" : message;
            } else if (e instanceof HttpException) {
                // For example, a 404 reply yields the fixed text with "(404)" appended.
                return "服务器错误(" + ((HttpException) e).code() + ")";
            } else if (e instanceof SocketTimeoutException) {
                return "连接超时，请稍后重试";
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                return "网络连接失败，请检查网络";
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ClassCastException) {
                return "数据解析错误";
            } else if (e instanceof IOException) {
                return "网络异常，请稍后重试";
            }
            return "未知错误";
        }
    }
}
