package com.nokia.maps.common;

/**
 * An area within a radius, in whole metres, of a center.
 */
public final class GeoBoundingCircle extends GeoArea {

    private final GeoCoordinate center;
    private final int radius;

    public GeoBoundingCircle(GeoCoordinate center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public final GeoCoordinate getCenter() {
        return center;
    }

    public final int getRadius() {
        return radius;
    }

    /**
     * Valid when the center is set and the radius is positive.
     */
    public final boolean isValid() {
        return (center != null) && (radius > 0);
    }
}
