/*
 * Checks DiscoverRequestImpl's search, explore, here, around and searchRaw calls, both synchronous
 * and through a StandIn.Answer listener, against the PlacesService process that StandIn starts.
 * The expected id lists follow that service's rules: matches are sorted by distance from the
 * origin, five to a page, and a next address repeats the query plus an offset. ids turns a page
 * into one comma-separated string, so each case is a single comparison.
 */
package places;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Place;
import com.nokia.places.Category;
import com.nokia.places.ResultPage;

import org.junit.Before;
import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Discover search, explore, here, around and raw against the stand-in.
 */
public class DiscoverRequestTest {

    /**
     * Every radius and distance order here is measured from this point, and RequestRulesTest and
     * ReviewAndSuggestionTest reuse it.
     */
    static final GeoCoordinate HERE = new GeoCoordinate(52.52, 13.405);

    @Before
    public void startStandIn() throws Exception {
        // The process starts only on the first call; each later call just restores places.url and
        // the app credentials that other tests may have changed.
        StandIn.start();
    }

    /**
     * Takes Object so that it can read an Answer's result directly; it throws ClassCastException
     * for anything but a ResultPage and gives "" for an empty page.
     */
    static String ids(Object page) {
        Place[] places = ((ResultPage) page).getItems();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < places.length; i++) {
            sb.append(i > 0 ? "," : "").append(places[i].getPid());
        }
        return sb.toString();
    }

    @Test
    public void searchGivesNearestMatchesAsPlaces() throws Exception {
        ResultPage page = new DiscoverRequestImpl().search("coffee", HERE);
        // The service matches "coffee" in title or category and shows the nearest five; the sixth
        // match is left for the next page, which searchRawFetchesTheNextPageWithTheParams reads.
        assertEquals("p1,p2,p3,p6,p4", ids(page));
        Place first = page.getItems()[0];
        assertEquals("Cafe Nord", first.getName());
        assertEquals("coffee-tea", first.getCategories()[0]);
        // The test expects each location to be a LocationImpl, so the display position and label
        // can be read.
        LocationImpl location = (LocationImpl) first.getLocations()[0];
        assertEquals(52.52, location.getDisplayPosition().getLatitude(), 1e-9);
        assertEquals("Rathausstrasse 1\n10178 Berlin", location.getLabel());

        StandIn.Answer answer = new StandIn.Answer();
        // With a circle the service keeps only matches within 500 m of its centre and still sorts
        // them by distance from that centre.
        new DiscoverRequestImpl().search("cafe", new GeoBoundingCircle(HERE, 500), answer);
        assertEquals("p1,p2", ids(answer.await().result));
    }

    @Test
    public void exploreGivesCategoriesWithin5000Metres() throws Exception {
        assertEquals("p10,p11", ids(new DiscoverRequestImpl().explore(new Category[] {new Category("museum")}, HERE)));

        StandIn.Answer answer = new StandIn.Answer();
        // Null categories send no cat filter, so every place within 5000 m counts, and these five
        // are only the first page.
        new DiscoverRequestImpl().explore((Category[]) null, HERE, "x", 50, answer);
        ResultPage page = (ResultPage) answer.await().result;
        assertEquals("p1,p7,p2,p10,p11", ids(page));
        // The service builds next from the raw request query, leaving out app_id, app_code and
        // offset, so this text shows that "x" and 50 reached the at parameter as cgen and u; the
        // message argument prints the address if the assertion fails.
        assertTrue(page.getNext(), page.getNext().indexOf("at=52.52,13.405;cgen=x;u=50") > 0);
    }

    @Test
    public void hereGivesPlacesWithin200Metres() throws Exception {
        // The service splits cat on commas, so a place of either category counts.
        assertEquals("p1,p7,p2", ids(new DiscoverRequestImpl().here(new String[] {"coffee-tea", "restaurant"}, HERE)));
    }

    @Test
    public void aroundGivesPlacesWithin1000Metres() throws Exception {
        StandIn.Answer answer = new StandIn.Answer();
        new DiscoverRequestImpl().around((String[]) null, HERE, "y", 7, answer);
        ResultPage page = (ResultPage) answer.await().result;
        assertEquals("p1,p7,p2,p10,p11", ids(page));
        assertTrue(page.getNext(), page.getNext().indexOf("at=52.52,13.405;cgen=y;u=7") > 0);
        // Reading the next address with null params is expected to give the rest of the places
        // within 1000 m.
        assertEquals("p8,p12,p3", ids(new DiscoverRequestImpl().searchRaw(page.getNext(), null)));
    }

    @Test
    public void searchRawFetchesTheNextPageWithTheParams() throws Exception {
        DiscoverRequestImpl request = new DiscoverRequestImpl();
        Hashtable params = new Hashtable();
        // The next address of the coffee search asks for offset 5, and p5 is the sixth and last
        // match.
        ResultPage next = request.searchRaw(request.search("coffee", HERE).getNext(), params);
        assertEquals("p5", ids(next));
        assertSame(params, next.getParams());
        // Offset 5 plus page size 5 is not below 6 matches, so the service sends no next.
        assertNull(next.getNext());
    }

    @Test
    public void areaIsSentAsInAndDroppedForACoordinate() throws Exception {
        DiscoverRequestImpl request = new DiscoverRequestImpl();
        // The service tests a box as west, south, east, north against each place, and only p10
        // falls inside this one.
        GeoBoundingBox museum = new GeoBoundingBox(new GeoCoordinate(52.518, 13.407), new GeoCoordinate(52.516, 13.409));
        assertEquals("p10", ids(request.here((Category[]) null, museum)));
        // One request object is reused, so this shows that the box from the previous call does not
        // carry over into a coordinate call.
        assertEquals("p1,p7,p2", ids(request.here((Category[]) null, HERE)));
    }
}
