/*
 * Checks three rules that the request classes enforce around their calls: one pending call per
 * object, argument checks that throw IllegalArgumentException, and ServiceError carrying the HTTP
 * status and message the service sent. Each test begins with StandIn.start, which restores
 * places.url and the app ID; two of these tests change them.
 */
package places;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.Category;

import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The rules the requests rest on: busy, bad arguments and service errors.
 */
public class RequestRulesTest {

    private static final GeoCoordinate HERE = DiscoverRequestTest.HERE;

    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test(timeout = 20000)
    public void aSecondCallWhileOneIsPendingThrows() throws Exception {
        // A socket that is never answered keeps the first requests pending until it is closed.
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // The three pending requests are aimed at this socket, which queues connections in its
        // backlog of 10 but never accepts them.
        String address = "http://localhost:" + silent.getLocalPort() + "/places/v1/";
        final DiscoverRequestImpl discover = new DiscoverRequestImpl();
        final ReviewRequestImpl reviews = new ReviewRequestImpl();
        final SuggestionRequestImpl suggestions = new SuggestionRequestImpl();
        StandIn.Answer[] answers = {new StandIn.Answer(), new StandIn.Answer(), new StandIn.Answer()};
        // The raw async calls take a full address, so they don't depend on places.url.
        discover.searchRawAsync(address + "discover/search?q=cafe", null, answers[0]);
        reviews.getReviewsRawAsync(address + "places/p1/media/reviews", null, answers[1]);
        // getSuggestions takes no address, so places.url is pointed at the silent socket just
        // before it; the next test's setup points it back.
        System.setProperty("places.url", address);
        suggestions.getSuggestions("ca", HERE, answers[2]);

        // Each object still has its call pending, so a second call on it, synchronous here, is
        // expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> discover.search("cafe", HERE));
        assertThrows(IllegalStateException.class, () -> reviews.getReviews("p1"));
        assertThrows(IllegalStateException.class, () -> suggestions.getSuggestions("ca", HERE));
        // Closing the socket is expected to make every queued call fail; each await then waits at
        // most 10 seconds for its error.
        silent.close();
        for (int i = 0; i < answers.length; i++) {
            assertNotNull(answers[i].await().error);
        }
    }

    @Test
    public void badArgumentsThrowBeforeAnyRequest() {
        final DiscoverRequestImpl discover = new DiscoverRequestImpl();
        assertThrows(IllegalArgumentException.class, () -> discover.search("cafe", (GeoCoordinate) null));
        // A circle of radius 0 counts as a bad area, just as a null one does.
        assertThrows(IllegalArgumentException.class, () -> discover.search("cafe", new GeoBoundingCircle(HERE, 0)));
        assertThrows(IllegalArgumentException.class, () -> discover.search("", HERE));
        assertThrows(IllegalArgumentException.class, () -> discover.explore((Category[]) null, (GeoArea) null));
        assertThrows(IllegalArgumentException.class, () -> new ReviewRequestImpl().getReviews(""));
    }

    @Test
    public void serviceErrorsReachCallerAndListener() throws Exception {
        // Without an app ID the service answers 401, because app_id must be present and non-empty.
        ApplicationContext.getInstance().setAppID(null);
        ServiceError noAppId = assertThrows(ServiceError.class, () -> new DiscoverRequestImpl().search("cafe", HERE));
        assertEquals(401, noAppId.getStatus());
        // Only restores the app ID and token; the service process keeps running.
        StandIn.start();

        // The address has at but no q, so the service answers 400; getting 400 rather than 401
        // shows the raw call still adds the credentials.
        ServiceError noText = assertThrows(ServiceError.class, () -> new DiscoverRequestImpl()
                .searchRaw(System.getProperty("places.url") + "discover/search?at=52.52,13.405", null));
        assertEquals(400, noText.getStatus());
        // The message comes from the JSON body of the service's error answer.
        assertEquals("q is required", noText.getMessage());

        // No place p99 exists, so the service answers 404 before it looks for any reviews.
        ServiceError unknown = assertThrows(ServiceError.class, () -> new ReviewRequestImpl().getReviews("p99"));
        assertEquals(404, unknown.getStatus());

        StandIn.Answer answer = new StandIn.Answer();
        new ReviewRequestImpl().getReviews("p99", answer);
        assertTrue(answer.await().error instanceof ServiceError);
        // await returned this same Answer, so answer.error is the field the listener set.
        assertEquals(404, ((ServiceError) answer.error).getStatus());
    }
}
