package com.nokia.places;

import com.nokia.maps.common.Place;

import java.util.Hashtable;

/**
 * A page of places that a discover request returns.
 */
public interface ResultPage {

    Place[] getItems();

    /**
     * @return the address of the next page, or null on the last page
     */
    String getNext();

    /**
     * @return the params given to the raw request, or null
     */
    Hashtable getParams();
}
