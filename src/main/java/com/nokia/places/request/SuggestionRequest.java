package com.nokia.places.request;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * Gives suggestions for a search text near a location.
 */
public interface SuggestionRequest {

    String[] getSuggestions(String searchText, GeoCoordinate location) throws IOException, ServiceError;

    void getSuggestions(String searchText, GeoCoordinate location, SuggestionRequestListener listener);
}
