/*
 * Parcelable creator for RouteSearch.RideRouteQuery. Its instance methods forward to static
 * helpers: fromParcel builds one object and createArray builds an array.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class RideRouteQueryCreator implements Parcelable.Creator<RouteSearch.RideRouteQuery> {

    public static RouteSearch.RideRouteQuery fromParcel(Parcel source) {
        return new RouteSearch.RideRouteQuery(source);
    }

    @Override
    public final RouteSearch.RideRouteQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.RideRouteQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.RideRouteQuery[] createArray(int size) {
        // Array elements start as null, and a negative size makes Java throw
        // NegativeArraySizeException.
        return new RouteSearch.RideRouteQuery[size];
    }
}
