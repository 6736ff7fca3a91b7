package com.nokia.maps.common;

/**
 * The address of a location; com.nokia.places.Address holds its fields.
 */
public interface Address {
}
