package app.route.query;

import com.amap.api.services.route.DistanceResult;

/**
 * 距离测量结果回调接口。
 */
public interface DistanceListener {

    /**
     * 距离测量结果回调
     *
     * @param distanceResult 距离测量结果
     * @param errorCode 返回结果成功或者失败的响应码。
     */
    void onDistanceResult(DistanceResult distanceResult, int errorCode);

}
