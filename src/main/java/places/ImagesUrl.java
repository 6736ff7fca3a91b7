package places;

/**
 * Abstraction for the Media Images context
 */
public class ImagesUrl extends PlacesRequestUrl {

    /**
     * Adds no path; for subclasses that build the whole URL text themselves.
     */
    protected ImagesUrl() {
    }

    /**
     * @param placeId
     */
    public ImagesUrl(String placeId) {
        // Path becomes places/<placeId>/media/images.
        appendPath("places");
        appendPath(placeId);
        appendPath("media/images");
    }
}
