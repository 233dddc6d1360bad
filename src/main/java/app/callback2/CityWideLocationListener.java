/*
 * Copies a new location fix into the city-wide fragment's location object. Only a non-null fix
 * with error code 0 is copied. Any other fix leaves the previous latitude and longitude in place.
 */
package app.callback2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.zhengan.fragment.CityWideFragment;

public class CityWideLocationListener implements AMapLocationListener {
    public final CityWideFragment fragment;
    public CityWideLocationListener(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            fragment.location.setLatitude(aMapLocation.getLatitude());//获取纬度
            fragment.location.setLongitude(aMapLocation.getLongitude());//获取经度
        }
    }
}
