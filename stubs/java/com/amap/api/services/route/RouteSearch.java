// Stand-in for the AMap search SDK's RouteSearch (not served): only the query classes with the Parcel constructors the app's creators call; no query is ever written to a Parcel here, so they read nothing, and nothing here searches.
package com.amap.api.services.route;

import android.os.Parcel;

public class RouteSearch {

    public static class FromAndTo {
        public FromAndTo(Parcel source) {
        }
    }

    public static class BusRouteQuery {
        public BusRouteQuery(Parcel source) {
        }
    }

    public static class DriveRouteQuery {
        public DriveRouteQuery(Parcel source) {
        }
    }

    public static class DrivePlanQuery {
        public DrivePlanQuery(Parcel source) {
        }
    }

    public static class WalkRouteQuery {
        public WalkRouteQuery(Parcel source) {
        }
    }

    public static class RideRouteQuery {
        public RideRouteQuery(Parcel source) {
        }
    }

    public static class TruckRouteQuery {
        public TruckRouteQuery(Parcel source) {
        }
    }
}
