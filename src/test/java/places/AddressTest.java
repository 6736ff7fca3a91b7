/*
 * Checks the exact addresses that the geocode, reverse geocode, place search and Places API
 * builders render, comparing whole expected strings, so the order of query parameters is tested as
 * well. setUp points the three base-address system properties at localhost and fills the shared
 * ApplicationContext before each test. tearDown clears the locale and default language again,
 * because that singleton outlives each test, but it leaves the app id and token set.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.places.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * The addresses of the geocode, place search and place requests.
 */
public class AddressTest {

    private final ApplicationContext context = ApplicationContext.getInstance();
    private final GeoCoordinate center = new GeoCoordinate(52.5, 13.4);

    @Before
    public void setUp() {
        System.setProperty("places.url", "http://localhost/places/v1");
        System.setProperty("geocoder.url", "http://localhost/geocoder");
        System.setProperty("placesearch.url", "http://localhost/search");
        context.setAppID("app");
        context.setToken("secret");
        // With this setup the expected addresses carry languages=de and la=de.
        context.setLocale("de_DE");
        context.setDefaultLanguage("de");
    }

    @After
    public void tearDown() {
        context.setLocale(null);
        context.setDefaultLanguage(null);
    }

    @Test
    public void geocodeAddress() {
        GeocodeRequest request = new GeocodeRequest();
        Address address = new Address();
        address.setCountryCode("DEU");
        address.setCity("Berlin");
        address.setStreet("Unter den Linden");
        address.setHouseNumber("5");
        request.setAddress(address);
        request.setSearchText("Mitte");
        request.setArea(new GeoBoundingBox(new GeoCoordinate(52.6, 13.2), new GeoCoordinate(52.4, 13.5)));
        // Setting a circle after a box keeps both in the expected address: the box as
        // bbox=52.6,13.2;52.4,13.5 and the circle as prox=52.5,13.4,500, with commas encoded as
        // %2C and the semicolon as %3B.
        request.setArea(new GeoBoundingCircle(center, 500));
        request.setMaxResults(3);
        String expected = "http://localhost/geocoder/geocode.json?languages=de&country=DEU&city=Berlin"
                + "&street=Unter+den+Linden&houseNumber=5&searchText=Mitte&bbox=52.6%2C13.2%3B52.4%2C13.5"
                + "&prox=52.5%2C13.4%2C500&maxresults=3&token=secret&app_id=app";
        assertEquals(expected, request.toString());
        // A second call must give the same text, so the tokens are appended only once.
        assertEquals(expected, request.toString());
    }

    @Test
    public void reverseGeocodeAddress() {
        ReverseGeocodeRequest request = new ReverseGeocodeRequest();
        request.setCoordinate(center);
        request.setMaxResults(1);
        // Reverse geocoding sends prox with no radius, followed by mode=retrieveAddresses.
        assertEquals("http://localhost/geocoder/reversegeocode.json?languages=de&prox=52.5%2C13.4"
                + "&mode=retrieveAddresses&maxresults=1&token=secret&app_id=app", request.toString());
    }

    @Test
    public void geocodeTokensAreCheckedBeforeTheyAreAppended() {
        // An empty token makes rendering throw. Because RequestURL sets tokensAppended only after
        // appendTokens returns, the same request renders with its tokens once the token is
        // restored.
        context.setToken("");
        final GeocodeRequest request = new GeocodeRequest();
        assertThrows(IllegalStateException.class, () -> request.toString());
        context.setToken("secret");
        assertEquals("http://localhost/geocoder/geocode.json?languages=de&token=secret&app_id=app", request.toString());
    }

    @Test
    public void placeSearchAddress() {
        PlaceSearchRequest circle = new PlaceSearchRequest();
        circle.setQuery("cafe");
        circle.setSpatialFilter(new GeoBoundingCircle(center, 500));
        // The circle becomes lat, lon and ds=500 (its radius), and withTo(10) adds to=10 at the
        // end.
        assertEquals("http://localhost/search?vi=places&pe=LBSPJME&la=de&q=cafe&lat=52.5&lon=13.4&ds=500&to=10",
                circle.withTo(10));

        PlaceSearchRequest box = new PlaceSearchRequest();
        box.setSpatialFilter(new GeoBoundingBox(new GeoCoordinate(53, 13), new GeoCoordinate(52, 14)));
        // Corners (53,13) and (52,14) give vpw=13.0, vpn=53.0, vpe=14.0 and vps=52.0, plus the
        // center from getCenter: (53+52)/2 = 52.5 and (13+14)/2 = 13.5.
        assertEquals("http://localhost/search?vi=places&pe=LBSPJME&la=de&vpw=13.0&vpn=53.0&vpe=14.0&vps=52.0"
                + "&lat=52.5&lon=13.5", box.toString());
        assertThrows(IllegalArgumentException.class, () -> box.setSpatialFilter(null));
    }

    @Test
    public void placeAddresses() {
        String base = "http://localhost/places/v1/";
        String tokens = "app_id=app&app_code=secret";
        // With no id the path is categories/places; with an id it is places/<id>. Places addresses
        // end in app_id then app_code, while geocode addresses end in token then app_id.
        assertEquals(base + "categories/places?" + tokens, new CategoryPlacesUrl().toString());
        assertEquals(base + "places/p1?" + tokens, new CategoryPlacesUrl("p1").toString());
        assertEquals(base + "places/p1/media/images?" + tokens, new ImagesUrl("p1").toString());
        assertEquals(base + "places/p1/media/editorials?" + tokens, new EditorialsUrl("p1").toString());
        assertEquals(base + "places/p1/media/reviews?" + tokens, new ReviewsUrl("p1").toString());
        assertEquals("http://x/images?" + tokens, new ImagesNlpUrl("http://x/images").toString());
        // When a query is already present the tokens follow an &; otherwise they follow a ? (the
        // same choice appendUnencodedQuery makes).
        assertEquals("http://x/editorials?offset=3&" + tokens, new EditorialsNlpUrl("http://x/editorials?offset=3").toString());
        assertEquals("http://x/reviews?" + tokens, new ReviewsNlpUrl("http://x/reviews").toString());
        assertEquals("http://x/discover?q=cafe&" + tokens, new LiteralDiscoverUrl("http://x/discover?q=cafe").toString());
    }
}
