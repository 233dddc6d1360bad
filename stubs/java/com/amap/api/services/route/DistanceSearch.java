// Stand-in for the AMap search SDK's DistanceSearch (not served): only the query class with the Parcel constructor the app's creator calls; no query is ever written to a Parcel here, so it reads nothing, and nothing here measures.
package com.amap.api.services.route;

import android.os.Parcel;

public class DistanceSearch {

    public static class DistanceQuery {
        public DistanceQuery(Parcel source) {
        }
    }
}
