// Stand-in for the AMap location SDK's AMapLocationClient (not served): there is no location service, so startLocation() answers the listener once, on the main thread, with an error-coded AMapLocation (as the SDK does when it cannot locate).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(this::answer);
    }

    private void answer() {
        if (!started || listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
        location.setErrorInfo("定位失败，没有可用的定位服务");
        if (option.isOnceLocation()) {
            started = false;
        }
        listener.onLocationChanged(location);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
