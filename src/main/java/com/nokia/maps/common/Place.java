package com.nokia.maps.common;

/**
 * A place: its id, name, categories, suppliers, contact and locations.
 */
public interface Place {

    String getPid();

    String getName();

    String[] getCategories();

    String[] getSuppliers();

    Contact getContact();

    Location[] getLocations();
}
