/*
 * Builds discover URLs by appending a path to the Places base, then adds category ids unencoded as
 * cat and search text encoded as q.
 */
package places;

/**
 * url for categorical search
 */
public class DiscoverUrl extends PlacesRequestUrl {

    public DiscoverUrl(String urlPath) {
        super();
        appendPath(urlPath);
    }
    
    protected DiscoverUrl(){
        super();
    }
    
    public final void appendCategory(String id){
        appendUnencodedQuery("cat", id);
    }
    
    public final void setQuery(String text){
        appendQuery("q", text);
    }
}
