/*
 * Checks ReviewRequestImpl paging, SuggestionRequestImpl matching, and how a RequestConfig's text
 * format changes descriptions and labels, against the service StandIn starts. The service pages
 * reviews three at a time and suggests at most five titles, nearest first.
 */
package places;

import com.nokia.places.media.Review;
import com.nokia.places.media.ReviewPage;

import org.junit.Before;
import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Reviews and suggestions against the stand-in, and the two text formats.
 */
public class ReviewAndSuggestionTest {

    @Before
    public void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void reviewsOfAPlacePageByPage() throws Exception {
        ReviewRequestImpl request = new ReviewRequestImpl();
        // The service gives three reviews per page, so p1's first page is full and has a next
        // address.
        ReviewPage page = request.getReviews("p1");
        Review first = page.getItems()[0];
        assertEquals(3, page.getItems().length);
        assertEquals(4, first.getRating());
        assertEquals("Good", first.getTitle());
        assertEquals("<b>Fine</b> coffee", first.getDescription());
        assertEquals("Ann", first.getUser());

        Hashtable params = new Hashtable();
        // A null next on this page means p1 has four to six reviews in all.
        ReviewPage next = request.getReviewsRaw(page.getNext(), params);
        assertEquals("Dora", next.getItems()[0].getUser());
        assertSame(params, next.getParams());
        assertNull(next.getNext());

        StandIn.Answer answer = new StandIn.Answer();
        new ReviewRequestImpl().getReviews("p3", answer);
        assertEquals("Emil", ((ReviewPage) answer.await().result).getItems()[0].getUser());
    }

    @Test
    public void suggestionsAreTitlesWithAWordThatStartsWithTheText() throws Exception {
        // The service puts a space before each title and looks for " ca", so only a title with a
        // word that starts with the text matches; for example "Cafe am See" matches but a title
        // that only contains "ca" inside a word doesn't.
        assertArrayEquals(new String[] {"Cafe Nord", "Cafe Sud", "Cafe am See"},
                new SuggestionRequestImpl().getSuggestions("ca", DiscoverRequestTest.HERE));

        StandIn.Answer answer = new StandIn.Answer();
        new SuggestionRequestImpl().getSuggestions("mus", DiscoverRequestTest.HERE, answer);
        assertArrayEquals(new String[] {"Neues Museum"}, (String[]) answer.await().result);
    }

    @Test
    public void textFormatsGiveHtmlOrPlainText() throws Exception {
        // The test expects PLAIN_TEXT to remove the markup that the default keeps ("<b>Fine</b>
        // coffee") and to keep the line breaks as newlines.
        Review[] plain = new ReviewRequestImpl(new RequestConfig(RequestConfig.PLAIN_TEXT)).getReviews("p1").getItems();
        assertEquals("Fine coffee", plain[0].getDescription());
        assertEquals("Great cake\nand friendly staff", plain[1].getDescription());

        // With HTML the address label is expected to separate its lines with <br/>, where the
        // default config gives a newline.
        DiscoverRequestImpl html = new DiscoverRequestImpl(new RequestConfig(RequestConfig.HTML));
        assertEquals("Rathausstrasse 1<br/>10178 Berlin",
                html.search("nord", DiscoverRequestTest.HERE).getItems()[0].getLocations()[0].getLabel());
    }
}
