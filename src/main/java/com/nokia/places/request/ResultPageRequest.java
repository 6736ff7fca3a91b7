package com.nokia.places.request;

/**
 * A request that gives pages of places to a ResultPageRequestListener.
 */
public interface ResultPageRequest {
}
