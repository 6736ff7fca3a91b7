/*
 * Fetches review pages for a place, either blocking or on a RequestThread that reports to a
 * ReviewPageRequestListener. Each call checks that no asynchronous request is pending and builds
 * requestUrl from a place id or raw text. doRequest then fetches that URL and parses the response
 * with a ReviewResponseParser. A non-null listener marks the instance busy until complete or fail
 * clears it.
 */
package places;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.media.request.ReviewPageRequest;
import com.nokia.places.media.request.ReviewPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Abstracts the connection for fetching review pages and object response
 *
 */
public final class ReviewRequestImpl extends PlacesRequestBase implements ReviewPageRequest{

    private ReviewPageRequestListener listener;

    private ReviewPageData reviewPage;
    
    private ReviewsUrl requestUrl;
    
    /**
     * construct from default config.
     */
    public ReviewRequestImpl() {
        // The default constructor uses an HTML text-format configuration, which doRequest passes
        // to the parser.
        super(new RequestConfig(RequestConfig.HTML));
        reset();
    }
    
    public ReviewRequestImpl(RequestConfig config) {
        super(config);
        reset();
    }
    
    protected final void reset() {
        listener = null;
        reviewPage = null;
    }

    private void checkNotBusy(){
        if (listener != null) {
            throw new IllegalStateException(busyMessage);
        } 
    }

    public final void complete() {
        thread = null;
        if (listener != null){
            listener.onRequestComplete(this, reviewPage);
            // Reset runs after onRequestComplete, so the instance still counts as busy during that
            // callback.
            reset();
        }        
    }

    public final void fail(Throwable exception) {
        thread = null;
        if(listener != null){
            ReviewPageRequestListener old = listener;
            // The listener is cleared before the callback so onRequestError can start a new
            // request.
            listener = null;
            old.onRequestError(this, exception);
        }
        
    }

    public final synchronized ReviewPage getReviews(String placeId) throws IOException, ServiceError{
        checkNotBusy();
        // Throws IllegalArgumentException for a null or empty id before anything is fetched.
        setPlaceId(placeId);
        doRequest();
        return reviewPage;
    }

    public final synchronized void getReviews(String placeId,
            ReviewPageRequestListener listener){
        checkNotBusy();
        // setPlaceId may throw before the listener is stored, which leaves the instance not busy.
        setPlaceId(placeId);
        this.listener = listener;
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * Perform actual request, blocking
     */
    public final void doRequest() throws IOException, ServiceError{       

        ReviewResponseParser parser = 
                                                                                    new ReviewResponseParser(
                                                                                            config.getTextFormat());
        Log.log(132, "doRequest: " + requestUrl);
        source = DataSourceFactory.createSource();
        try {
            // The source is closed in finally whether fetch or parse throws; on success the base's
            // params are attached to the parsed page.
            reviewPage = parser.parse(fetch(requestUrl));
            reviewPage.setParams(params);
        } finally {
            source.close();
            source = null;
        }
    }

    public final synchronized ReviewPage getReviewsRaw(String nlp, Hashtable params)
            throws IOException, ServiceError
    {
        checkNotBusy();
        // The raw text becomes the whole URL, with only the NLP parameter appended by its
        // toString.
        this.requestUrl = new ReviewsNlpUrl(nlp);
        this.params = params;
        doRequest();
        return this.reviewPage;
    }

    public final synchronized void getReviewsRawAsync(String nlp, Hashtable params,
            ReviewPageRequestListener listener)
    {
        checkNotBusy();
        this.listener = listener;
        this.requestUrl = new ReviewsNlpUrl(nlp);
        this.params = params;        
        
        thread = new RequestThread(this);
        thread.start(); 
    }
    

    private void setPlaceId(String placeId) {
        if ((placeId != null) && !(("").equals(placeId))){
            // A fresh URL for each call, built from places, the id and media/reviews.
            requestUrl = new ReviewsUrl(placeId);
       } else {
            throw new IllegalArgumentException("PlaceId must be specified.");
        }
    }
}
