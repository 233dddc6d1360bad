/*
 * Parcelable creator for DistanceSearch.DistanceQuery. Its instance methods forward to static
 * helpers: fromParcel builds one object and createArray builds an array.
 */
package app.route.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.DistanceSearch;

public final class DistanceQueryCreator implements Parcelable.Creator<DistanceSearch.DistanceQuery> {

    public static DistanceSearch.DistanceQuery fromParcel(Parcel source) {
        return new DistanceSearch.DistanceQuery(source);
    }

    @Override
    public final DistanceSearch.DistanceQuery createFromParcel(Parcel source) {

        return fromParcel(source);
    }

    @Override
    public final DistanceSearch.DistanceQuery[] newArray(int size) {
        return createArray(size);
    }

    public static DistanceSearch.DistanceQuery[] createArray(int size) {
        // Array elements start as null, and a negative size makes Java throw
        // NegativeArraySizeException.
        return new DistanceSearch.DistanceQuery[size];
    }
}
