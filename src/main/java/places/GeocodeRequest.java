/*
 * Builds the request URL for a geocoding lookup. The constructor starts from the variant's
 * geocoder base, adds the geocode.json path, and adds a two-letter languages filter when a locale
 * is set. Callers then add search parameters with setAddress, setSearchText, setArea and
 * setMaxResults. appendTokens validates the context before it adds the credentials.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.core.RequestURL;
import com.nokia.maps.core.Variants;
import com.nokia.places.Address;

/**
 * A URL that is used for geocoding.
 */
public final class GeocodeRequest extends PlacesRequestUrl {

    public GeocodeRequest() {
        super(Variants.getVariant().getGeocoderRequest());
        this.appendPath("geocode.json");
        String language = ApplicationContext.getInstance().getLocale();
        // A null locale or a one-character locale adds no languages parameter, so the request goes
        // out without a language filter.
        if (language != null && language.length() > 1) {
            // only the first two characters, the language part of the
            // locale, are used. For example when locale 'en_US' is set, this
            // will result in filter 'en', thus getting English names
            this.appendQuery("languages", language.substring(0, 2));
        }
    }

    /**
     * The context is validated before any credential is appended, so a rejected context adds
     * neither token nor app_id.
     */
    protected final void appendTokens(ApplicationContext ctx) {
        RequestURL.checkValidAppIdAndToken(ctx);
        this.appendUnencodedQuery("token", ctx.getToken());
        this.appendUnencodedQuery("app_id", ctx.getAppID());
    }

    /**
     * adr must not be null, because its getters are called directly. Each of the ten address parts
     * maps to its own query name, for example getSuiteNumberOrName to suite and getCountryCode to
     * country.
     */
    public final void setAddress(Address adr) {
        this.appendNonNullToQuery("country", adr.getCountryCode());
        this.appendNonNullToQuery("state", adr.getState());
        this.appendNonNullToQuery("city", adr.getCity());
        this.appendNonNullToQuery("postalCode", adr.getPostalCode());
        this.appendNonNullToQuery("street", adr.getStreet());
        this.appendNonNullToQuery("houseNumber", adr.getHouseNumber());
        this.appendNonNullToQuery("county", adr.getCounty());
        this.appendNonNullToQuery("district", adr.getDistrict());
        this.appendNonNullToQuery("suite", adr.getSuiteNumberOrName());
        this.appendNonNullToQuery("floor", adr.getFloorNumber());
    }

    public final void setSearchText(String address) {
        this.appendQuery("searchText", address);
    }

    /**
     * Currently supports bounding box and bounding circle.
     */
    public final void setArea(GeoArea area) {
        // A null area adds nothing. Area types other than a box or a circle also fall through both
        // branches and add nothing without reporting an error.
        if (area == null) {
            return;
        }

        // The bbox value is top-left then bottom-right, each as latitude,longitude. A top-left of
        // (52.6, 13.2) and a bottom-right of (52.4, 13.6) give "52.6,13.2;52.4,13.6".
        if (area instanceof GeoBoundingBox) {
            GeoBoundingBox bb = (GeoBoundingBox) area;
            StringBuffer buf = new StringBuffer();
            buf.append(bb.getTopLeft().getLatitude());
            buf.append(",");
            buf.append(bb.getTopLeft().getLongitude());
            buf.append(";");
            buf.append(bb.getBottomRight().getLatitude());
            buf.append(",");
            buf.append(bb.getBottomRight().getLongitude());

            this.appendQuery("bbox", buf.toString());
        } else if (area instanceof GeoBoundingCircle) {
            // The prox value is latitude,longitude,radius in that order. A center of (52.5, 13.4)
            // gives "52.5,13.4," followed by the radius.
            StringBuffer buf = new StringBuffer();
            buf.append(((GeoBoundingCircle) area).getCenter().getLatitude());
            buf.append(",");
            buf.append(((GeoBoundingCircle) area).getCenter().getLongitude());
            buf.append(",");
            buf.append(((GeoBoundingCircle) area).getRadius());

            this.appendQuery("prox", buf.toString());
        }
    }

    /**
     * No range check is made, so zero or negative counts are sent as given, for example -1 becomes
     * "-1".
     */
    public final void setMaxResults(int maxresults) {
        this.appendQuery("maxresults", Integer.toString(maxresults));
    }
}
