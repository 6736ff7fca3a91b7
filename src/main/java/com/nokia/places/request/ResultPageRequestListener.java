package com.nokia.places.request;

import com.nokia.places.ResultPage;

/**
 * Told when an asynchronous discover request ends.
 */
public interface ResultPageRequestListener {

    void onRequestComplete(ResultPageRequest request, ResultPage result);

    void onRequestError(ResultPageRequest request, Throwable error);
}
