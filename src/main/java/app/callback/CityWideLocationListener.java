/*
 * Copies the latitude and longitude of each successful AMap location fix into the host's location
 * object.
 */
package app.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.zhengan.activity.CityWideActivity;

public class CityWideLocationListener implements AMapLocationListener {
    public final CityWideActivity host;

    public CityWideLocationListener(CityWideActivity host) {
        this.host = host;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix, so null or failed fixes keep the earlier
        // coordinates.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            CityWideActivity.getLocation(host).setLatitude(aMapLocation.getLatitude());
            CityWideActivity.getLocation(host).setLongitude(aMapLocation.getLongitude());
        }
    }
}
