/*
 * Plain mutable holder for a place's location data. Each setter stores the reference it is given
 * and each getter returns it unchanged, with no validation or copying.
 */
package places;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;

/**
 * 
 * Defines the default Location object used by the Places API
 *
 */
public final class LocationImpl implements Location {
    private Address address;
    private String label;
    private GeoCoordinate displayPosition;
    private GeoCoordinate[] navigationPositions;
    private GeoBoundingBox mapView;
    
    public LocationImpl()
    {
    	// Starts with an empty array, so getNavigationPositions returns non-null until a setter
    	// replaces it.
    	this.navigationPositions = new GeoCoordinate[0];
    }
    
    public final Address getAddress()
    {
        return address;
    }

    public final void setAddress(Address address)
    {
        this.address = address;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final void setDisplayPosition(GeoCoordinate coord)
    {
        displayPosition = coord;
    }

    public final GeoCoordinate getDisplayPosition()
    {
        return displayPosition;
    }

    public final void setNavigationPositions(GeoCoordinate[] coords)
    {
        // Stores the caller's array itself, so later changes to it show through; null is accepted
        // and then returned by the getter.
        navigationPositions = coords;
    }

    public final GeoCoordinate[] getNavigationPositions()
    {
        return navigationPositions;
    }

    public final void setMapView(GeoBoundingBox bbox)
    {
        this.mapView = bbox;
    }

    public final GeoBoundingBox getMapView()
    {
        return mapView;
    }
}
