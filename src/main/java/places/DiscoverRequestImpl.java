/*
 * Builds discover requests (search, explore, here, around, and raw literal URLs) for the Places
 * service and returns the parsed ResultPage, either directly or through a
 * ResultPageRequestListener. Each public entry point first checks that no asynchronous request is
 * pending. It then builds a DiscoverUrl from a path, a coordinate or area, and either search text
 * or a comma-joined category list. Finally it either calls doRequest on the caller's thread or
 * starts a RequestThread with this object. The fields requestUrl, listener and resultPage are
 * shared by the call that sets them up and by doRequest, complete and fail, so one instance
 * carries one request at a time.
 */
package places;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.places.Category;
import com.nokia.places.ResultPage;
import com.nokia.places.request.ResultPageRequest;
import com.nokia.places.request.ResultPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Provides categorical places search services for the PLACES API.
 *
 */
public final class DiscoverRequestImpl extends PlacesRequestBase 
        implements ResultPageRequest {

    /**
     * URL of the current request; each entry point replaces it before doRequest reads it, so it
     * always describes the most recent call.
     */
    private DiscoverUrl requestUrl;
    
    /**
     * Listener of the pending asynchronous request; non-null means busy, and checkNotBusy rejects
     * new calls until complete or fail clears it. Blocking calls never set it.
     */
    private ResultPageRequestListener listener ;
    
    /**
     * Parsed result of the latest doRequest, returned by blocking calls and handed to the listener
     * by complete; reset sets it back to null.
     */
    private SearchResultPage resultPage;

    
    /**
     * construct from default config.
     */
    public DiscoverRequestImpl() {
        // Starts idle, with no listener and no result.
        reset();
    }
    
    public DiscoverRequestImpl(RequestConfig config) {
        // The given configuration's text format is what doRequest hands to the
        // SearchResponseParser.
        super(config);
        reset();
    }

    /* Verify that class is not busy processing a request before processing new request */
    private void checkNotBusy(){
        // Only the listener field signals busy, so a blocking request does not trip this check;
        // blocking calls are instead serialized by the synchronized methods.
        if (listener != null) {
            throw new IllegalStateException(busyMessage);
        } 
    }
    
    /**
     * Delivers resultPage to the pending listener and then resets; when no listener is set it only
     * clears thread and keeps resultPage.
     */
    public final void complete() {
        thread = null;
        if (listener != null){
            listener.onRequestComplete(this, resultPage);
            // Reset runs after the callback, so the listener is still set during onRequestComplete
            // and checkNotBusy would refuse a new request started from inside it.
            reset();
        }
    }

    public final void fail(Throwable exception) {
        thread = null;
        if(listener != null){
            ResultPageRequestListener old = listener;
            // The listener is cleared before the callback so onRequestError can start a new
            // request without being refused as busy; resultPage is left as it was.
            listener = null;
            old.onRequestError(this, exception);
        }
    }

    public final synchronized ResultPage search(String searchText, GeoCoordinate location) throws IOException, ServiceError {
        // A null cgen and a uValue of -1 make appendLocation omit both extras, leaving only
        // latitude,longitude in the at parameter.
        return search(searchText, location, null, -1);
    }
    
    public final synchronized ResultPage search(String searchText, GeoCoordinate location, 
                                                String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        // Validation runs after the busy check and before any field changes, so a rejected call
        // leaves the previous requestUrl in place.
        validateSearchArgs(location, null, searchText);
        // Example: location 52.5,13.4 with cgen null and uValue 5 gives at=52.5,13.4;u=5 on the
        // discover/search path.
        requestUrl = createDiscoverUrl("discover/search", location, cgen, uValue, null);
        // Must follow the assignment above, because appendSearchText writes into the requestUrl
        // field.
        appendSearchText(searchText);
        doRequest();
        
        // Returns the page parsed by doRequest; it also stays in resultPage until the next request
        // or reset.
        return resultPage;
        
    }

    public final synchronized ResultPage search(String searchText, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        // With center null, validateSearchArgs requires the area to be non-null and report
        // isValid().
        validateSearchArgs(null, area, searchText);
        requestUrl = createDiscoverUrl("discover/search", null, null, -1, area);
        appendSearchText(searchText);
        doRequest();
        
        return resultPage;
    }

    public final synchronized void search(String searchText, GeoCoordinate center, ResultPageRequestListener listener) {
        search(searchText, center, null, -1, listener);
    }
    
    public final synchronized void search(String searchText, GeoCoordinate center, 
                                          String cgen, int uValue, ResultPageRequestListener listener) {
        checkNotBusy();
        validateSearchArgs(center, null, searchText);
        // Storing the listener before the thread starts marks this instance busy for the whole
        // asynchronous request.
        this.listener = listener;
        requestUrl = createDiscoverUrl("discover/search", center, cgen, uValue, null);
        appendSearchText(searchText);
        // The worker thread gets this object and start returns at once, so the method returns
        // before any result exists and the outcome reaches only the listener.
        thread = new RequestThread(this);
        thread.start();
    }

    public final synchronized void search(String searchText, GeoArea area, ResultPageRequestListener listener) {
        // Here the arguments are validated before the busy check, so invalid arguments raise
        // IllegalArgumentException even while busy.
        validateSearchArgs(null, area, searchText);
        checkNotBusy();
        this.listener = listener;
        requestUrl = createDiscoverUrl("discover/search", null, null, -1, area);
        appendSearchText(searchText);
        thread = new RequestThread(this);
        thread.start();
        
    }

    /**
     * Explore calls do not use validateSearchArgs; createDiscoverUrl still throws when both
     * coordinate and area are null, and null or empty categories add no cat parameter.
     */
    public final synchronized ResultPage explore(Category[] categories, GeoCoordinate location) throws IOException, ServiceError {
        return explore(categories, location, null, -1);
    }
    
    public final synchronized ResultPage explore(Category[] categories, GeoCoordinate location,
                                                 String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        // The URL must exist before appendCategories, which writes into the requestUrl field.
        requestUrl = createDiscoverUrl("discover/explore", location, cgen, uValue, null);
        appendCategories(categories);
        doRequest();
        return resultPage;
    }

    public final synchronized ResultPage explore(Category[] categories, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", null, null, -1, area);
        appendCategories(categories);
        doRequest();
        return resultPage;
    }

    public final synchronized void explore(Category[] categories, GeoCoordinate center, ResultPageRequestListener listener) {
        explore(categories, center, null, -1, listener);
    }

    public final synchronized void explore(Category[] categories, GeoCoordinate center, 
                                           String cgen, int uValue, ResultPageRequestListener listener)
    {
        checkNotBusy();
        // The URL is built before the listener is stored, so an IllegalArgumentException from
        // createDiscoverUrl leaves the instance not busy.
        requestUrl = createDiscoverUrl("discover/explore", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();
    }

    
    public final synchronized void explore(Category[] categories, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", null, null, -1, area);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * String overloads send the given names as they are instead of Category ids.
     */
    public final synchronized ResultPage explore(String[] categories, GeoCoordinate location) throws IOException, ServiceError {
        return explore(categories, location, null, -1);
    }
    
    public final synchronized ResultPage explore(String[] categories, GeoCoordinate location,
                                                 String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", location, cgen, uValue, null);
        appendCategories(categories);
        doRequest();
        return resultPage;
    }

    public final synchronized ResultPage explore(String[] categories, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", null, null, -1, area);
        appendCategories(categories);
        doRequest();
        return resultPage;
    }

    public final synchronized void explore(String[] categories, GeoCoordinate center, ResultPageRequestListener listener) {
        explore(categories, center, null, -1, listener);
    }

    public final synchronized void explore(String[] categories, GeoCoordinate center, 
                                           String cgen, int uValue, ResultPageRequestListener listener)
    {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();
    }

    public final synchronized void explore(String[] categories, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/explore", null, null, -1, area);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * The here and around families follow the same pattern as explore and differ only in the path
     * given to createDiscoverUrl.
     */
    public final synchronized ResultPage here(Category[] category, GeoCoordinate location) throws IOException, ServiceError {
        return here(category, location, null, -1);
    }
    
    public final synchronized ResultPage here(Category[] category, GeoCoordinate location, 
                                              String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", location, cgen, uValue, null);
        appendCategories(category);
        doRequest();
        
        return resultPage;
    }

    public final synchronized ResultPage here(Category[] category, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", null, null, -1, area);
        appendCategories(category);
        doRequest();
        return resultPage;
    }

    public final synchronized void here(Category[] categories, GeoCoordinate center, 
                                        String cgen, int uValue, ResultPageRequestListener listener) {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();        
    }

    public final synchronized void here(Category[] categories, GeoCoordinate location, ResultPageRequestListener listener) {
        here(categories, location, null, -1, listener);
    }

    public final synchronized void here(Category[] categories, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", null, null, -1, area);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();         
    }

    public final synchronized ResultPage here(String[] categoryNames, GeoCoordinate location) throws IOException, ServiceError {
        return here(categoryNames, location, null, -1);
    }
    
    public final synchronized ResultPage here(String[] categoryNames, GeoCoordinate location, 
                                              String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", location, cgen, uValue, null);
        appendCategories(categoryNames);
        doRequest();
        
        return resultPage;
    }

    public final synchronized ResultPage here(String[] categoryNames, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", null, null, -1, area);
        appendCategories(categoryNames);
        doRequest();
        return resultPage;
    }

    public final synchronized void here(String[] categoryNames, GeoCoordinate center, 
                                        String cgen, int uValue, ResultPageRequestListener listener) {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categoryNames);
        thread = new RequestThread(this);
        thread.start();        
    }

    public final synchronized void here(String[] categoryNames, GeoCoordinate location, ResultPageRequestListener listener) {
        here(categoryNames, location, null, -1, listener);
    }

    public final synchronized void here(String[] categoryNames, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/here", null, null, -1, area);
        this.listener = listener;
        appendCategories(categoryNames);
        thread = new RequestThread(this);
        thread.start();         
    }

    public final synchronized ResultPage around(Category[] category, GeoCoordinate location) throws IOException, ServiceError {
        return around(category, location, null, -1);
    }
    
    public final synchronized ResultPage around(Category[] categories, GeoCoordinate location, 
                                                String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", location, cgen, uValue, null);
        appendCategories(categories);
        doRequest();
        
        return resultPage;
    }

    public final synchronized ResultPage around(Category[] categories, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", null, null, -1, area);
        appendCategories(categories);
        doRequest();
        return resultPage;
    }

    public final synchronized void around(Category[] categories, GeoCoordinate center, 
                                        String cgen, int uValue, ResultPageRequestListener listener) {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();        
    }

    public final synchronized void around(Category[] categories, GeoCoordinate location, ResultPageRequestListener listener) {
        around(categories, location, null, -1, listener);
    }

    public final synchronized void around(Category[] categories, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", null, null, -1, area);
        this.listener = listener;
        appendCategories(categories);
        thread = new RequestThread(this);
        thread.start();         
    }

    public final synchronized ResultPage around(String[] categoryNames, GeoCoordinate location) throws IOException, ServiceError {
        return around(categoryNames, location, null, -1);
    }
    
    public final synchronized ResultPage around(String[] categoryNames, GeoCoordinate location, 
                                                String cgen, int uValue) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", location, cgen, uValue, null);
        appendCategories(categoryNames);
        doRequest();
        
        return resultPage;
    }

    public final synchronized ResultPage around(String[] categoryNames, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", null, null, -1, area);
        appendCategories(categoryNames);
        doRequest();
        return resultPage;
    }

    public final synchronized void around(String[] categoryNames, GeoCoordinate center, 
                                        String cgen, int uValue, ResultPageRequestListener listener) {
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", center, cgen, uValue, null);
        this.listener = listener;
        appendCategories(categoryNames);
        thread = new RequestThread(this);
        thread.start();        
    }

    public final synchronized void around(String[] categoryNames, GeoCoordinate location, ResultPageRequestListener listener) {
        around(categoryNames, location, null, -1, listener);
    }

    public final synchronized void around(String[] categoryNames, GeoArea area, ResultPageRequestListener listener){
        checkNotBusy();
        requestUrl = createDiscoverUrl("discover/around", null, null, -1, area);
        this.listener = listener;
        appendCategories(categoryNames);
        thread = new RequestThread(this);
        thread.start();         
    }

    /* Performs a request for a literal url with the given parameters */
    public final synchronized ResultPage searchRaw(String searchText, Hashtable params) throws IOException, ServiceError {
        checkNotBusy();
        // The raw text is the whole URL; LiteralDiscoverUrl.toString appends only the NLP
        // parameter, so no location or category is added here.
        requestUrl = new LiteralDiscoverUrl(searchText);
        // Params is stored on the base and attached to the parsed page by doRequest.
        this.params = params;
        doRequest();
        return resultPage;
    }

    /* Performs an asynchronous request for a literal url with the given parameters */
    public final synchronized void searchRawAsync(String searchText, Hashtable params, ResultPageRequestListener listener) {
        // Asynchronous counterpart of searchRaw; the busy check runs before the listener is
        // replaced.
        checkNotBusy();
        this.listener = listener;
        requestUrl = new LiteralDiscoverUrl(searchText);
        this.params = params;
        thread = new RequestThread(this);
        thread.start();
    }
    
    /*
     * CreateUrl and append positions parameter. If coordinate is provided use it
     * Otherwise use Area. Only one of the two should be provided. 
     */
    private DiscoverUrl createDiscoverUrl(String path, GeoCoordinate coordinate, String cgen, int uValue, GeoArea area) {
        // This local shadows the field; callers assign the returned URL to the field themselves.
        DiscoverUrl requestUrl = new DiscoverUrl(path);
        // A coordinate wins when both are given: the area is then ignored and appendArea is called
        // with null.
        if (coordinate != null){
            requestUrl.appendLocation(coordinate, cgen, uValue);
            appendArea(null);
        } else if (area != null){
            appendArea(area);
        } else {
            // Raised when neither is given, before any field of this request has been changed.
            throw new IllegalArgumentException("either coordinate or area must be specified.");
        }
        return requestUrl;
    }
    
    /**
     * Perform actual request, blocking
     */

    public final void doRequest() throws IOException, ServiceError{       

        // Logs the URL via its toString, which for literal URLs is the raw text plus the NLP
        // parameter.
        Log.log(132, "doRequest: " + requestUrl);
        // A new parser for each call, using the configured text format.
        SearchResponseParser parser = new SearchResponseParser(super.config.getTextFormat());
        // The source is held in the shared field while fetch runs and is closed in the finally
        // block, so it is released whether fetch or parse succeeds or throws.
        source = DataSourceFactory.createSource();
        try {
            resultPage = parser.parse(fetch(requestUrl));        
            // Attaches the params held on the base to the parsed page.
            resultPage.setParams(params);
        } finally {
            source.close();
            source = null;
        }
    }

    private static void validateSearchArgs(GeoCoordinate center, GeoArea area, String searchText) {
        // Example: with center and area both null, the spatialFilter error is thrown even if
        // searchText is also empty, because the spatial check runs first.
        if ((center == null) && ((area == null) || !area.isValid())){
            throw new IllegalArgumentException("spatialFilter may NOT be null, nor invalid.");
        } else if ((searchText == null) || (0 == searchText.length())){
            throw new IllegalArgumentException("searchText may NOT be null nor zero length.");
        }
    }

    /**
     * Returns the instance to idle; requestUrl, thread and params are left untouched.
     */
    protected final void reset() {
        listener = null;
        resultPage = null;
    }

    /* Search text is appended as the query */
    private void appendSearchText(String searchText) {
        // Empty or null text adds no q parameter.
        if((searchText != null) && (!searchText.equals(""))){
            requestUrl.setQuery(searchText);
        }
    }

    /* Categories are categorized by an id from the Category object */
    private void appendCategories(Category[] categories) {
        // Ids are joined with commas and no spaces, so ids a, b and c give cat=a,b,c.
        StringBuffer sb = new StringBuffer();
        
        if ((categories != null) && (categories.length > 0)){       
            for (int i = 0; i < categories.length; i++) {
                sb.append(categories[i].getId());
                // No comma follows the last element, so a single id yields just that id.
                sb.append((i < (categories.length - 1)) ? "," : "");
            }           
            // Added unencoded, so the commas reach the server as written.
            requestUrl.appendCategory(sb.toString());
        }
    }
    
    /* Categories are categorized by a string name */
    private void appendCategories(String[] categories) {
        StringBuffer sb = new StringBuffer();
        
        if ((categories != null) && (categories.length > 0)){       
            for (int i = 0; i < categories.length; i++) {
                sb.append(categories[i]);
                // Same joining as the Category overload; a null element is appended as the text
                // null by StringBuffer.
                sb.append((i < (categories.length - 1)) ? "," : "");
            }          
            requestUrl.appendCategory(sb.toString());
        }
    }

}
