package com.nokia.maps.common;

/**
 * An area between a top left and a bottom right corner.
 */
public final class GeoBoundingBox extends GeoArea {

    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public final GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public final GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    public final GeoCoordinate getCenter() {
        return new GeoCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2,
                                 (topLeft.getLongitude() + bottomRight.getLongitude()) / 2);
    }

    /**
     * Valid when both corners are set and the top left lies north and west of the bottom right.
     */
    public final boolean isValid() {
        return (topLeft != null) && (bottomRight != null)
                && (topLeft.getLatitude() > bottomRight.getLatitude())
                && (topLeft.getLongitude() < bottomRight.getLongitude());
    }
}
