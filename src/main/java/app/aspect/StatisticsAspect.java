/*
 * Sends three kinds of statistics to the server. Usage and account activeness go as GET requests
 * carrying the device id as imei, and page views go as a JSON POST built from the shared PageInfo
 * values. Each join-point method only delegates to one of the three send methods, and each request
 * gets its own callback that ignores the reply. A single instance is created in the static
 * initializer and returned by getInstance or aspectOf.
 */
package app.aspect;

import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.CommonOkHttpClient;
import com.veldato.module.common.net.listener.DisposeDataHandle;
import com.veldato.module.common.net.request.CommonRequest;
import com.veldato.module.common.net.request.RequestParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsAspect {

    public static StatisticsAspect instance = null;
    public static Throwable ajc$initFailureCause;

    static {
        // 实例化StatisticsAspect
        try {
            // A failure here is stored rather than thrown, so the class still loads and
            // getInstance can report the cause.
            createInstance();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }

    }

    public static void createInstance() {
        instance = new StatisticsAspect();
    }

    public static StatisticsAspect getInstance() {
        StatisticsAspect aspect = instance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.veldato.module.common.annotation.StatisticsAspect", ajc$initFailureCause);
        } else {
            return aspect;
        }
    }

    /**
     * Same instance as getInstance; the name the woven callers use.
     */
    public static StatisticsAspect aspectOf() {
        return getInstance();
    }

    // 使用中切面入口
    public final void reportUsage(JoinPoint joinPoint) {
        this.sendUsageReport();
    }

    // 使用中发送报告
    public final void sendUsageReport() {
        RequestParams params = new RequestParams();
        params.put("imei", Constant.deviceId);
        String msg = "deviceId=" + Constant.deviceId;
        Log.d("统计使用情况", msg);
        CommonOkHttpClient.get(CommonRequest.createGetRequest(RequestUrl.reportStatisticsUse, params), new DisposeDataHandle(new UsageReportCallback()));
    }

    // 页面浏览切面入口
    public final void reportPageView(JoinPoint joinPoint) {
        this.sendPageReport();
    }

    // 页面浏览发送报告
    public final void sendPageReport() {
        // Fields are read from PageInfo at send time, so the caller must have called setPageInfo
        // first. With org.json, putting a null value removes the key instead of storing null.
        JSONObject json = new JSONObject();

        try {
            json.put("imei", Constant.deviceId);
            json.put("type", PageInfo.INSTANCE.getType());
            json.put("pageid", PageInfo.INSTANCE.getPageId());
            json.put("page_title", PageInfo.INSTANCE.getPageTitle());
            json.put("page_url", PageInfo.INSTANCE.getPageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String msg = "title=" + PageInfo.INSTANCE.getPageTitle();
        Log.d("统计页面情况", msg);
        CommonOkHttpClient.post(CommonRequest.createPostRequest(RequestUrl.reportStatisticsPage, json), new DisposeDataHandle(new PageReportCallback()));
    }

    // 方法执行之后（调用方先用PageInfo记下页面）：发送页面浏览报告
    public final void afterExecution(JoinPoint joinPoint) {
        this.sendPageReport();
    }

    // 点击处理之后（调用方先用PageInfo记下页面）：发送页面浏览报告
    public final void afterClick(JoinPoint joinPoint) {
        this.sendPageReport();
    }

    // 账号活跃度切面入口
    public final void reportActiveOnEntry(JoinPoint joinPoint) {
        // Entry and exit send identical activeness reports; nothing in the request marks which of
        // the two it was.
        this.sendActiveReport();
    }

    // 账号活跃度切面出口
    public final void reportActiveOnExit(JoinPoint joinPoint) {
        this.sendActiveReport();
    }

    // 发送账号活跃度入口
    public final void sendActiveReport() {
        RequestParams params = new RequestParams();
        params.put("imei", Constant.deviceId);
        String msg = "deviceId=" + Constant.deviceId;
        Log.d("统计用户活跃情况", msg);
        CommonOkHttpClient.get(CommonRequest.createGetRequest(RequestUrl.reportStatisticsLively, params), new DisposeDataHandle(new ActiveReportCallback()));
    }
}
