// Stand-in for the AMap map SDK's LatLng (the SDK is not served): a latitude/longitude pair.
package com.amap.api.maps.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
