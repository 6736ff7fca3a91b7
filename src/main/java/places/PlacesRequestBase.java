package places;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSource;
import com.nokia.maps.core.RequestURL;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base of the Places API requests: configuration, request thread, data source and the area of the
 * discover call being built.
 */
public abstract class PlacesRequestBase {

    protected final RequestConfig config;

    /** The thread of the pending asynchronous request, or null. */
    protected RequestThread thread;

    /** The data source of the request in progress, or null. */
    protected DataSource source;

    /** The params given to the last raw request; attached to the page it gives. */
    protected Hashtable params;

    protected final String busyMessage = "A request is already pending.";

    /** The area sent as the in parameter, or null. */
    private GeoArea area;

    /**
     * construct from default config.
     */
    public PlacesRequestBase() {
        this(new RequestConfig(RequestConfig.PLAIN_TEXT));
    }

    public PlacesRequestBase(RequestConfig config) {
        this.config = config;
    }

    /**
     * Performs the request, blocking.
     */
    public abstract void doRequest() throws IOException, ServiceError;

    /**
     * Called by the request thread when doRequest has ended normally.
     */
    public abstract void complete();

    /**
     * Called by the request thread when doRequest has thrown.
     */
    public abstract void fail(Throwable exception);

    protected abstract void reset();

    /**
     * Keeps the area to send with the next fetch; null drops a kept one.
     */
    protected final void appendArea(GeoArea area) {
        this.area = area;
    }

    /**
     * GETs the URL, with the kept area as the in parameter, through the data source.
     *
     * @return the answer's text
     */
    protected final String fetch(RequestURL url) throws IOException, ServiceError {
        if (area instanceof GeoBoundingCircle) {
            GeoBoundingCircle circle = (GeoBoundingCircle) area;
            url.appendUnencodedQuery("in", circle.getCenter().getLatitude() + ","
                    + circle.getCenter().getLongitude() + ";r=" + circle.getRadius());
        } else if (area instanceof GeoBoundingBox) {
            GeoBoundingBox box = (GeoBoundingBox) area;
            url.appendUnencodedQuery("in", box.getTopLeft().getLongitude() + ","
                    + box.getBottomRight().getLatitude() + "," + box.getBottomRight().getLongitude()
                    + "," + box.getTopLeft().getLatitude());
        }
        return source.get(url.toString());
    }
}
