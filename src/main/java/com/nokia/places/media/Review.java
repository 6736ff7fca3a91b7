package com.nokia.places.media;

/**
 * A review of a place: rating, title, description and the name of its user.
 */
public final class Review {

    private final int rating;
    private final String title;
    private final String description;
    private final String user;

    public Review(int rating, String title, String description, String user) {
        this.rating = rating;
        this.title = title;
        this.description = description;
        this.user = user;
    }

    public final int getRating() {
        return rating;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getUser() {
        return user;
    }
}
