package com.nokia.maps.common;

/**
 * An error answer of the service: its HTTP status and its message.
 */
public class ServiceError extends Exception {

    private final int status;

    public ServiceError(int status, String message) {
        super(message);
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
