/*
 * Builds the URL for a reverse geocoding lookup. It keeps the same base, two-letter languages rule
 * and credential handling as forward geocoding, but uses the reversegeocode.json path.
 * setCoordinate supplies the point as prox and asks for addresses.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.core.RequestURL;
import com.nokia.maps.core.Variants;

/**
 * A URL that is used for reverse Geocode Requests.
 */
public final class ReverseGeocodeRequest extends PlacesRequestUrl {

    public ReverseGeocodeRequest() {
        super(Variants.getVariant().getGeocoderRequest());
        this.appendPath("reversegeocode.json");
        String language = ApplicationContext.getInstance().getLocale();
        if (language != null && language.length()>1) {
            this.appendQuery("languages", language.substring(0, 2));
        }
    }

    protected final void appendTokens(ApplicationContext ctx) {
        RequestURL.checkValidAppIdAndToken(ctx);
        this.appendUnencodedQuery("token", ctx.getToken());
        this.appendUnencodedQuery("app_id", ctx.getAppID());
    }

    /**
     * co must not be null. A coordinate of (52.5, 13.4) gives prox "52.5,13.4", and each call also
     * appends mode=retrieveAddresses.
     */
    public final void setCoordinate(GeoCoordinate co) {
        StringBuffer buf = new StringBuffer();
        buf.append(co.getLatitude());
        buf.append(",");
        buf.append(co.getLongitude());
        this.appendQuery("prox", buf.toString());
        this.appendQuery("mode", "retrieveAddresses");
    }

    /**
     * The value is sent unchecked as a decimal string.
     */
    public final void setMaxResults(int maxresults) {
        this.appendQuery("maxresults", Integer.toString(maxresults));
    }
}
