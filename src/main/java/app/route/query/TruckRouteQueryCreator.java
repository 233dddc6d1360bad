/*
 * Parcelable creator for RouteSearch.TruckRouteQuery. createFromParcel and newArray delegate to
 * the static fromParcel and createArray, which can also be called directly.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class TruckRouteQueryCreator implements Parcelable.Creator<RouteSearch.TruckRouteQuery> {

    public static RouteSearch.TruckRouteQuery fromParcel(Parcel source) {
        // The query's Parcel constructor does all the reading, so the Parcel must be positioned at
        // data that type wrote.
        return new RouteSearch.TruckRouteQuery(source);
    }

    @Override
    public final RouteSearch.TruckRouteQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.TruckRouteQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.TruckRouteQuery[] createArray(int size) {
        return new RouteSearch.TruckRouteQuery[size];
    }
}
