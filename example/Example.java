// Example of the places library: discover, next page, explore, suggestions and reviews (see README).
import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;
import com.nokia.places.ResultPage;
import com.nokia.places.media.Review;

import places.DiscoverRequestImpl;
import places.ReviewRequestImpl;
import places.SuggestionRequestImpl;

public class Example {

    /**
     * The app id and token go into the shared context before any request is made, because every
     * request reads them from there.
     */
    public static void main(String[] args) throws Exception {
        ApplicationContext.getInstance().setAppID("example-app");
        ApplicationContext.getInstance().setToken("example-token");
        // Latitude 52.52 and longitude 13.405; used as the center for search, explore and
        // suggestions.
        GeoCoordinate here = new GeoCoordinate(52.52, 13.405);
        DiscoverRequestImpl discover = new DiscoverRequestImpl();

        // This first page is kept, because its next address and its first place are used further
        // down.
        ResultPage page = discover.search("coffee", here);
        print("Search 'coffee':", page);
        // The next-page address comes from the first page; getNext returns null on a last page.
        print("Next page:", discover.searchRaw(page.getNext(), null));
        // The circle has a radius of 1000 whole metres; with a center set and a positive radius,
        // isValid holds.
        print("Explore restaurant, museum within 1000 m:",
              discover.explore(new String[] {"restaurant", "museum"}, new GeoBoundingCircle(here, 1000)));

        System.out.println("Suggestions for 'ca':");
        String[] suggestions = new SuggestionRequestImpl().getSuggestions("ca", here);
        for (int i = 0; i < suggestions.length; i++) {
            System.out.println("  " + suggestions[i]);
        }

        // Item 0 of the first search page is used; an empty page would throw
        // ArrayIndexOutOfBoundsException here.
        Place first = page.getItems()[0];
        System.out.println("Reviews of " + first.getName() + ":");
        // Reviews are looked up by the place's pid, and only the first page of reviews is printed.
        Review[] reviews = new ReviewRequestImpl().getReviews(first.getPid()).getItems();
        for (int i = 0; i < reviews.length; i++) {
            System.out.println("  " + reviews[i].getRating() + " " + reviews[i].getTitle() + " by "
                    + reviews[i].getUser() + ": " + reviews[i].getDescription());
        }
    }

    /**
     * Prints the heading, then one line per place with its name, display latitude and longitude,
     * and label.
     */
    private static void print(String heading, ResultPage page) {
        System.out.println(heading);
        Place[] places = page.getItems();
        for (int i = 0; i < places.length; i++) {
            // Only the first location is printed; places parsed by SearchResponseParser carry
            // exactly one.
            Location location = places[i].getLocations()[0];
            // Plain-text formatting turns br tags into line breaks, so the label's line breaks
            // become spaces to keep each place on one line.
            System.out.println("  " + places[i].getName() + " at " + location.getDisplayPosition().getLatitude()
                    + "," + location.getDisplayPosition().getLongitude() + ": "
                    + location.getLabel().replace('\n', ' '));
        }
    }
}
