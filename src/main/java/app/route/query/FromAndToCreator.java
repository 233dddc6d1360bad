/*
 * Parcelable creator for RouteSearch.FromAndTo. createFromParcel and newArray only forward to the
 * static fromParcel and createArray.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.RouteSearch;

public final class FromAndToCreator implements Parcelable.Creator<RouteSearch.FromAndTo> {

    public static RouteSearch.FromAndTo fromParcel(Parcel source) {
        // The FromAndTo Parcel constructor does all the reading, so the Parcel must be positioned
        // at data that type wrote.
        return new RouteSearch.FromAndTo(source);
    }

    @Override
    public final RouteSearch.FromAndTo createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final RouteSearch.FromAndTo[] newArray(int size) {
        return createArray(size);
    }

    public static RouteSearch.FromAndTo[] createArray(int size) {
        return new RouteSearch.FromAndTo[size];
    }
}
