package com.nokia.places.media.request;

import com.nokia.places.media.ReviewPage;

/**
 * Told when an asynchronous review request ends.
 */
public interface ReviewPageRequestListener {

    void onRequestComplete(ReviewPageRequest request, ReviewPage result);

    void onRequestError(ReviewPageRequest request, Throwable error);
}
