package com.nokia.places.request;

/**
 * Told when an asynchronous suggestion request ends.
 */
public interface SuggestionRequestListener {

    void onRequestComplete(SuggestionRequest request, String[] suggestions);

    void onRequestError(SuggestionRequest request, Throwable error);
}
