/*
 * Holds one page of parsed places and its next-page address, which is null on the last page. Items
 * and next are fixed at construction. Params stays null until setParams is called.
 */
package places;

import com.nokia.maps.common.Place;
import com.nokia.places.ResultPage;

import java.util.Hashtable;

/**
 * A page of places parsed from a discover answer.
 */
public final class SearchResultPage implements ResultPage {

    private final Place[] items;
    private final String next;
    private Hashtable params;

    public SearchResultPage(Place[] items, String next) {
        this.items = items;
        this.next = next;
    }

    public final Place[] getItems() {
        return items;
    }

    public final String getNext() {
        return next;
    }

    public final Hashtable getParams() {
        return params;
    }

    public final void setParams(Hashtable params) {
        this.params = params;
    }
}
