package app.route.query;

import com.amap.api.services.route.TruckRouteRestult;

/**
 * 货车路径规划结果回调接口。
 * 
 */
public interface TruckRouteListener {



    /**
     * 货车路线查询结果回调函数
     *
     * @param result 返回的货车路线查询结果。
     * @param errorCode 结果码
     */
    void onTruckRouteResult(TruckRouteRestult result, int errorCode);
}
