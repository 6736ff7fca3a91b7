package com.nokia.places;

/**
 * A place category, known to the service by its id.
 */
public final class Category {

    private final String id;

    public Category(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
