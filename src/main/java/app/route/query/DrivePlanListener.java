package app.route.query;

import com.amap.api.services.route.DriveRoutePlanResult;

/**
 * 驾车路径规划结果回调接口。
 * 
 */
public interface DrivePlanListener {


    /**
     * 驾车路径规划结果回调
     *
     * @param result 驾车路径规划结果
     * @param errorCode 结果码
     */
    void onDrivePlanResult(DriveRoutePlanResult result, int errorCode);
}
