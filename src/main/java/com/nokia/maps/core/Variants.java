package com.nokia.maps.core;

/**
 * The base addresses of the services, read from the system properties places.url, geocoder.url
 * and placesearch.url.
 */
public final class Variants {

    private static final Variants VARIANT = new Variants();

    private Variants() {
    }

    public static Variants getVariant() {
        return VARIANT;
    }

    public final String getPlaceRequest() {
        return System.getProperty("places.url");
    }

    public final String getGeocoderRequest() {
        return System.getProperty("geocoder.url");
    }

    public final String getDeprecatedPlaceRequest() {
        return System.getProperty("placesearch.url");
    }
}
