/*
 * Holds two address strings and a longitude and latitude pair, with accessors over the same public
 * fields.
 */
package com.veldato.module.common.Model;

public class LocationModel {
    public String bigAddress;
    public String smallAddress;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * zero by its value alone.
     */
    public double longitude;
    public double latitude;

    public String getBigAddress() {
        return bigAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSmallAddress() {
        return smallAddress;
    }

    public void setBigAddress(String bigAddress) {
        this.bigAddress = bigAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSmallAddress(String smallAddress) {
        this.smallAddress = smallAddress;
    }
}
