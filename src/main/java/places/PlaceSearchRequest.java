/*
 * Builds the URL for a place search on the variant's deprecated place endpoint, with the fixed vi
 * and pe parameters and an optional la language. setQuery and setSpatialFilter add the search
 * terms and area. withTo produces a one-off string with an extra to parameter and leaves the
 * request itself unchanged.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.core.RequestURL;
import com.nokia.maps.core.Variants;

/**
 * A URL that is used for search Places.
 */
public final class PlaceSearchRequest extends RequestURL {

    public PlaceSearchRequest() {
        super(Variants.getVariant().getDeprecatedPlaceRequest());
        this.appendQuery("vi", "places");
        this.appendQuery("pe", "LBSPJME");
        // The la parameter is added only when a default language is set. Otherwise the request
        // carries no language.
        if (ApplicationContext.getInstance().getDefaultLanguage() != null) {
            this.appendQuery("la", ApplicationContext.getInstance().getDefaultLanguage());
        }
    }

    /**
     * The built URL string is copied and "&to=N" is added to the copy. If toString() yields
     * "...&q=cafe", withTo(20) returns "...&q=cafe&to=20". Repeated calls do not pile up to
     * parameters.
     */
    public final String withTo(int to) {
        StringBuffer bf = new StringBuffer(toString());
        bf.append("&");
        bf.append("to");
        bf.append("=");
        bf.append(to);
        return bf.toString();
    }

    /**
     * Does nothing.
     */
    public static void init() {
    }

    public final void setQuery(String query) {
        this.appendQuery("q", query);
    }

    /**
     * A box sends its four edges (west and north from the top-left corner, east and south from the
     * bottom-right) plus its center as lat/lon. A circle sends its center and ds radius. Any other
     * area, including null, throws IllegalArgumentException.
     */
    public final void setSpatialFilter(GeoArea area) {
        if (area instanceof GeoBoundingBox) {
            GeoBoundingBox bb = (GeoBoundingBox) area;
            this.appendQuery("vpw", bb.getTopLeft().getLongitude());
            this.appendQuery("vpn", bb.getTopLeft().getLatitude());
            this.appendQuery("vpe", bb.getBottomRight().getLongitude());
            this.appendQuery("vps", bb.getBottomRight().getLatitude());

            GeoCoordinate co = bb.getCenter();
            this.appendQuery("lat", co.getLatitude());
            this.appendQuery("lon", co.getLongitude());
        } else if (area instanceof GeoBoundingCircle) {
            GeoBoundingCircle ci = (GeoBoundingCircle) area;

            GeoCoordinate co = ci.getCenter();
            this.appendQuery("lat", co.getLatitude());
            this.appendQuery("lon", co.getLongitude());

            this.appendQuery("ds", ci.getRadius());
        } else {
            throw new IllegalArgumentException("Sorry unsupported spatial filter.");
        }
    }
}
