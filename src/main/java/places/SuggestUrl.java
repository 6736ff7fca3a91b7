/*
 * Builds the suggest URL on the Places base path, adding search text as q and a center as
 * latitude,longitude in at.
 */
package places;

import com.nokia.maps.common.GeoCoordinate;

/**
 * 
 * Places query autosuggestion
 *
 */
public final class SuggestUrl extends PlacesRequestUrl {

    public SuggestUrl() {
        super();
        appendPath("suggest");
    }

    public final void setQuery(String text){
        appendQuery("q", text);
    }

    public final void setLocation(GeoCoordinate center) {
        StringBuffer sb = new StringBuffer();
        sb.append(center.getLatitude());
        sb.append(",");
        sb.append(center.getLongitude());
        // Goes through appendQuery and never adds cgen or u extras.
        appendQuery("at", sb.toString());
    }
    
}
