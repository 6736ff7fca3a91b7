package com.nokia.places.media;

import java.util.Hashtable;

/**
 * A page of reviews of a place.
 */
public interface ReviewPage {

    Review[] getItems();

    /**
     * @return the address of the next page, or null on the last page
     */
    String getNext();

    /**
     * @return the params given to the raw request, or null
     */
    Hashtable getParams();
}
