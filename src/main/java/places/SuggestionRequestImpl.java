/*
 * Fetches query autosuggestions near a coordinate, either blocking or through a
 * SuggestionRequestListener on a RequestThread. buildRequest makes a fresh SuggestUrl, doRequest
 * fetches it, and SuggestionResponseParser turns the response into a String array kept in
 * suggestions. A non-null listener marks the instance busy, and complete and fail clear it.
 */
package places;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.places.request.SuggestionRequest;
import com.nokia.places.request.SuggestionRequestListener;

import java.io.IOException;

/**
 * 
 * Supplies places query autosuggestion
 *
 */
public final class SuggestionRequestImpl extends PlacesRequestBase implements SuggestionRequest {

    private SuggestUrl requestUrl;
    
    private SuggestionRequestListener listener;
    
    private String[] suggestions;

    /**
     * construct from default config.
     */
    public SuggestionRequestImpl() {
        // Starts idle, with no listener and no suggestions.
        reset();
    }

    protected final void reset() {
        listener = null;
        suggestions = null;
    }

    public final void complete() {
        thread = null;
        if (listener != null){
            listener.onRequestComplete(this, suggestions);
            // Reset follows the callback, so the instance is still busy while onRequestComplete
            // runs.
            reset();
        }
    }

    public final void fail(Throwable exception) {
        thread = null;
        if(listener != null){
            SuggestionRequestListener old = listener;
            listener = null;
            // The listener is cleared before the callback so onRequestError can start a new
            // request.
            old.onRequestError(this, exception);
        }
    }    
    
    /**
     * Perform actual request, blocking
     */
    public final void doRequest() throws IOException, ServiceError{       

        Log.log(132, "doRequest: " + requestUrl);
        source = DataSourceFactory.createSource();
        try {
            // Static parse with no text format; the source is closed in finally even when fetch or
            // parse fails.
            suggestions = SuggestionResponseParser.parse(fetch(requestUrl));
        } finally {
            source.close();
            source = null;
        } 
    }

    /* (non-Javadoc)
     * @see com.nokia.places.request.SuggestionRequest#getSuggestions(java.lang.String, com.nokia.maps.common.GeoCoordinate)
     */
    public final String[] getSuggestions(String searchText, GeoCoordinate location)
            throws IOException, ServiceError {
        checkNotBusy();
        buildRequest(searchText, location);
        doRequest();
        // Returns the array from the parse just performed; it also stays in suggestions until
        // reset.
        return suggestions;
    }
    
    /* (non-Javadoc)
     * @see com.nokia.places.request.SuggestionRequest#getSuggestions(java.lang.String, com.nokia.maps.common.GeoCoordinate, com.nokia.places.request.SuggestionRequestListener)
     */
    public final void getSuggestions(String searchText, GeoCoordinate location, SuggestionRequestListener listener) {
        checkNotBusy();
        buildRequest(searchText, location);
        // The listener is set after buildRequest, so a failure there leaves the instance idle.
        this.listener = listener;
        thread = new RequestThread(this);
        thread.start();
    }

    private void checkNotBusy() {
        if (listener != null){
            throw new IllegalStateException(busyMessage);
        }
    }

    private void buildRequest(String searchText, GeoCoordinate location) {
        requestUrl = new SuggestUrl();
        // A location is required: a null location fails inside setLocation when its latitude is
        // read.
        requestUrl.setLocation(location);
        // Empty or null text adds no q parameter, so the request then carries only the location.
        if((searchText != null) && (!searchText.equals(""))){
            requestUrl.setQuery(searchText);
        }
    }

}
