/*
 * Handles AMap POI search results for the address search screen, paging them into the activity's
 * location list. Each result page sets the last-page flag. On a refresh the list is first reset to
 * hold only the currently selected location. Every POI is then converted into a LocationModel and
 * appended, followed by one adapter redraw.
 */
package app.callback;

import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.zhengan.activity.AddressSearchActivity;

import app.search.poi.PoiResult;
import app.search.poi.PoiSearch;

import java.util.Iterator;

public class AddressPoiSearchCallback implements PoiSearch.Listener{
    public final AddressSearchActivity activity;

    public AddressPoiSearchCallback(AddressSearchActivity addressSearchActivity){
        this.activity = addressSearchActivity;
    }

    /**
     * Single-item lookups are ignored; only page results feed the list.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onPoiResultSearched(PoiResult result, int resultCode) {
        Log.d("dev", "onPoiSearched==" + result.getPois().size());
        // A page shorter than the page size marks the end: with a page size of 20, a page of 12
        // POIs sets the last-page flag, while a full page of 20 does not.
        AddressSearchActivity.setLastPage(this.activity, result.getPois().size() < AddressSearchActivity.getPageSize(this.activity));
        // On refresh the selected location is put back first so it stays at the top above the new
        // POIs; on load-more the new POIs go after the existing entries.
        if (AddressSearchActivity.isRefreshing(this.activity)) {
            AddressSearchActivity.getLocationModels(this.activity).clear();
            AddressSearchActivity.getLocationModels(this.activity).add(AddressSearchActivity.getSelectedLocation(this.activity));
        }

        Iterator iterator = result.getPois().iterator();

        while(iterator.hasNext()) {
            PoiItem item = (PoiItem)iterator.next();
            LatLonPoint center = item.getLatLonPoint();
            LocationModel location = new LocationModel();
            location.setSmallAddress(item.getTitle());
            String provinceName = item.getSnippet();
            String cityName = item.getAdName();
            // The snippet (held in provinceName) is appended only when it differs from the ad name
            // (held in cityName), so a repeated name is not written twice.
            if (cityName.equals(provinceName)) {
                location.setBigAddress(item.getProvinceName() + item.getCityName() + cityName);
            } else {
                location.setBigAddress(item.getProvinceName() + item.getCityName() + cityName + provinceName);
            }

            location.setLongitude(center.getLongitude());
            location.setLatitude(center.getLatitude());
            AddressSearchActivity.getLocationModels(this.activity).add(location);
        }

        AddressSearchActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
