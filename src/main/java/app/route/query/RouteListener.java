package app.route.query;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 路径规划结果回调接口。
 * 
 */
public interface RouteListener {
    /**
     * 公交路线查询结果回调函数
     * 
     * @param result  返回的公交路线结果
     * @param resultCode 结果码
     */
    void onBusRouteResult(BusRouteResult result, int resultCode);

    /**
     * 驾车路线查询结果回调函数
     * 
     * @param result 返回的驾车路线查询结果
     * @param resultCode 结果码
     */
    void onDriveRouteResult(DriveRouteResult result, int resultCode);

    /**
     * 步行路线查询结果回调函数
     * 
     * @param result 返回的步行路径查询结果
     * @param resultCode 结果码
     */
    void onWalkRouteResult(WalkRouteResult result, int resultCode);

    /**
     * 骑行路线查询结果回调函数
     * 
     * @param result 返回的骑行路径查询结果
     * @param resultCode 结果码
     */
    void onRideRouteResult(RideRouteResult result, int resultCode);
}
