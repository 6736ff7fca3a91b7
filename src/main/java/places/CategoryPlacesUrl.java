package places;

/**
 * Categorical search for Places API
 */
public final class CategoryPlacesUrl extends PlacesRequestUrl {
    /**
     * default path
     */
    public CategoryPlacesUrl() {
        // Path for listing places by category.
        super();
        appendPath("categories/places");
    }

    /**
     * @param placeId
     */
    public CategoryPlacesUrl(String placeId) {
        super();
        // Path becomes places/<placeId>.
        appendPath("places");
        appendPath(placeId);
    }
 
}
