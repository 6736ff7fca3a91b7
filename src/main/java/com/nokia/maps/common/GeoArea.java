package com.nokia.maps.common;

/**
 * An area on the map, the base of the bounding box and the bounding circle.
 */
public abstract class GeoArea {

    /**
     * @return true when the area is fully defined and not empty
     */
    public abstract boolean isValid();
}
