package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.core.RequestURL;
import com.nokia.maps.core.Variants;

/**
 * 
 * Base class for Places API URLs
 *
 */
public abstract class PlacesRequestUrl extends RequestURL {
    public PlacesRequestUrl() {
        // The base URL comes from the active variant's place request setting.
        this(Variants.getVariant().getPlaceRequest());
    }

    public PlacesRequestUrl(String placesUrl) {
            super(placesUrl);
    }
    
    /*
     * Add the AppCode to the parameter string
     */
    protected void appendTokens(ApplicationContext ac) {
        appendAppCode(ac); // in super
    }

    /**
     * 
     * Create the location query parameter
     * @param location
     * @param cgen
     * @param u
     */
    public final void appendLocation(GeoCoordinate location, String cgen, int u) {
        // Example: lat 52.5, lon 13.4, cgen "x", u 50 gives at=52.5,13.4;cgen=x;u=50. A null or
        // empty cgen and a negative u are left out, but u 0 is kept. A null location throws
        // NullPointerException.
        StringBuffer sb = new StringBuffer();
        sb.append(location.getLatitude());
        sb.append(",");
        sb.append(location.getLongitude());
        if ((cgen != null) && !cgen.equals("")){ 
            sb.append(";");
            sb.append("cgen");
            sb.append("=");
            sb.append(cgen);
        }
        if (u >= 0){
            sb.append(";");
            sb.append("u");
            sb.append("=");
            sb.append(u);
        }
        // Added unencoded, so the comma, semicolons and equals signs stay literal.
        appendUnencodedQuery("at", sb.toString());
    }

}
