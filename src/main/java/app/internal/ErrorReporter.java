package app.internal;

import android.util.Log;

/**
 * 记录搜索组件内部的异常
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /**
     * @param className 出错的类
     * @param method    出错的方法
     */
    public static void report(Throwable throwable, String className, String method) {
        Log.e(TAG, className + "." + method, throwable);
    }
}
