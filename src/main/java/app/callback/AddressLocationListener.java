/*
 * Receives a location fix from the AMap location client and turns it into the first entry of the
 * address search list. On each non-null fix it clears the activity's location list and stores the
 * fix as the current location. It then builds a fresh selected LocationModel from that fix,
 * appends it and tells the adapter to redraw, so the list holds exactly one entry until other
 * results are added.
 */
package app.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.zhengan.activity.AddressSearchActivity;

public class AddressLocationListener implements AMapLocationListener {
    public final AddressSearchActivity activity;

    public AddressLocationListener(AddressSearchActivity addressSearchActivity){
        this.activity = addressSearchActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix leaves the list and the selected location untouched.
        if (aMapLocation != null) {
            AddressSearchActivity.getLocationModels(this.activity).clear();
            AddressSearchActivity.setCurrentLocation(this.activity, aMapLocation);
            // The selected location is replaced with a new model, not edited in place, before its
            // fields are filled from the current fix.
            AddressSearchActivity.setSelectedLocation(this.activity, new LocationModel());
            AddressSearchActivity.getSelectedLocation(this.activity).setSmallAddress(AddressSearchActivity.getCurrentLocation(this.activity).getAoiName());
            // The big address joins province, city, district and POI name with no separator, while
            // the AOI name alone becomes the small address.
            AddressSearchActivity.getSelectedLocation(this.activity).setBigAddress(AddressSearchActivity.getCurrentLocation(this.activity).getProvince() + AddressSearchActivity.getCurrentLocation(this.activity).getCity() + AddressSearchActivity.getCurrentLocation(this.activity).getDistrict() + AddressSearchActivity.getCurrentLocation(this.activity).getPoiName());
            AddressSearchActivity.getSelectedLocation(this.activity).setLatitude(AddressSearchActivity.getCurrentLocation(this.activity).getLatitude());
            AddressSearchActivity.getSelectedLocation(this.activity).setLongitude(AddressSearchActivity.getCurrentLocation(this.activity).getLongitude());
            AddressSearchActivity.getLocationModels(this.activity).add(AddressSearchActivity.getSelectedLocation(this.activity));
            AddressSearchActivity.getAdapter(this.activity).notifyDataSetChanged();
        }


    }
}
