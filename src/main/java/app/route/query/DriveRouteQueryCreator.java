/*
 * Parcelable creator for RouteSearch.DriveRouteQuery. Its instance methods forward to static
 * helpers: fromParcel builds one object and createArray builds an array.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class DriveRouteQueryCreator implements Parcelable.Creator<RouteSearch.DriveRouteQuery> {

    public static RouteSearch.DriveRouteQuery fromParcel(Parcel source) {
        return new RouteSearch.DriveRouteQuery(source);
    }

    @Override
    public final RouteSearch.DriveRouteQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.DriveRouteQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.DriveRouteQuery[] createArray(int size) {
        // Array elements start as null, and a negative size makes Java throw
        // NegativeArraySizeException.
        return new RouteSearch.DriveRouteQuery[size];
    }
}
