/*
 * Parcelable creator for RouteSearch.DrivePlanQuery. createFromParcel and newArray delegate to the
 * static fromParcel and createArray, which can also be called directly.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class DrivePlanQueryCreator implements Parcelable.Creator<RouteSearch.DrivePlanQuery> {

    public static RouteSearch.DrivePlanQuery fromParcel(Parcel source) {
        // The query's Parcel constructor does all the reading, so the Parcel must be positioned at
        // data that type wrote.
        return new RouteSearch.DrivePlanQuery(source);
    }

    @Override
    public final RouteSearch.DrivePlanQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.DrivePlanQuery[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.DrivePlanQuery[] createArray(int size) {
        return new RouteSearch.DrivePlanQuery[size];
    }
}
