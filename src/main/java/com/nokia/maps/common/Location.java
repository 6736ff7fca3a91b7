package com.nokia.maps.common;

/**
 * A location of a place: address, label, positions and map view.
 */
public interface Location {

    Address getAddress();

    String getLabel();

    GeoCoordinate getDisplayPosition();

    GeoCoordinate[] getNavigationPositions();

    GeoBoundingBox getMapView();
}
