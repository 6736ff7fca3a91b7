package com.nokia.places.media.request;

/**
 * A request that gives pages of reviews to a ReviewPageRequestListener.
 */
public interface ReviewPageRequest {
}
