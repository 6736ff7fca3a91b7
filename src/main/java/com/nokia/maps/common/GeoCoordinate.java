/*
 * Immutable latitude and longitude pair in degrees; no range is checked, so any double, NaN
 * included, is stored as given.
 */
package com.nokia.maps.common;

/**
 * A position in degrees of latitude and longitude.
 */
public final class GeoCoordinate {

    private final double latitude;
    private final double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
