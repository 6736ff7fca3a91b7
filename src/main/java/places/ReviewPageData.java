/*
 * Holds one page of parsed reviews and its next-page address, which is null on the last page.
 * Items and next are fixed at construction. Params stays null until setParams is called.
 */
package places;

import com.nokia.places.media.Review;
import com.nokia.places.media.ReviewPage;

import java.util.Hashtable;

/**
 * A page of reviews parsed from a reviews answer.
 */
public final class ReviewPageData implements ReviewPage {

    private final Review[] items;
    private final String next;
    private Hashtable params;

    public ReviewPageData(Review[] items, String next) {
        this.items = items;
        this.next = next;
    }

    public final Review[] getItems() {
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
