package com.nokia.maps.core;

/**
 * Creates the data source through which a request fetches its address.
 */
public final class DataSourceFactory {

    private DataSourceFactory() {
    }

    public static DataSource createSource() {
        return new DataSource();
    }
}
