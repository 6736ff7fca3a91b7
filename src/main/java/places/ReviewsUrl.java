package places;

/**
 * Abstraction for the Media Reviews context 
 *
 */
public class ReviewsUrl extends PlacesRequestUrl {

    protected ReviewsUrl (){
        
    }
    
    public ReviewsUrl (String placeId) {
        appendPath("places");
        appendPath(placeId);
        appendPath("media/reviews");
    }
}
