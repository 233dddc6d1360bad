/*
 * Parcelable creator for RouteSearch.BusRouteQuery. createFromParcel and newArray only forward to
 * the static fromParcel and createArray, which other code can call without an instance.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class BusRouteQueryCreator implements Parcelable.Creator<RouteSearch.BusRouteQuery> {

    public static RouteSearch.BusRouteQuery fromParcel(Parcel source) {
        // The query's own Parcel constructor does all the reading, so the Parcel must be
        // positioned at data that type wrote.
        return new RouteSearch.BusRouteQuery(source);
    }

    @Override
    public final RouteSearch.BusRouteQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.BusRouteQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.BusRouteQuery[] createArray(int size) {
        return new RouteSearch.BusRouteQuery[size];
    }
}
