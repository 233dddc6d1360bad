/*
 * Parcelable creator for RouteSearch.WalkRouteQuery. Its instance methods forward to static
 * helpers: fromParcel builds one object and createArray builds an array.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class WalkRouteQueryCreator implements Parcelable.Creator<RouteSearch.WalkRouteQuery> {

    public static RouteSearch.WalkRouteQuery fromParcel(Parcel source) {
        return new RouteSearch.WalkRouteQuery(source);
    }

    @Override
    public final RouteSearch.WalkRouteQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.WalkRouteQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.WalkRouteQuery[] createArray(int size) {
        // Array elements start as null, and a negative size makes Java throw
        // NegativeArraySizeException.
        return new RouteSearch.WalkRouteQuery[size];
    }
}
