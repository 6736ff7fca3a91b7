/*
 * Turns the JSON text of a reviews answer into a ReviewPageData, with one Review for each entry of
 * its items array, kept in the same order.
 */
package places;

import com.nokia.places.media.Review;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a reviews answer into a page of reviews.
 */
public final class ReviewResponseParser {

    private final int textFormat;

    public ReviewResponseParser(int textFormat) {
        this.textFormat = textFormat;
    }

    public final ReviewPageData parse(String json) {
        JSONObject answer = new JSONObject(json);
        JSONArray items = answer.getJSONArray("items");
        Review[] reviews = new Review[items.length()];
        for (int i = 0; i < reviews.length; i++) {
            JSONObject item = items.getJSONObject(i);
            // A missing rating or user name throws a JSONException. A missing title or description
            // becomes empty, and the description is reduced to plain text unless the format is
            // HTML.
            reviews[i] = new Review(item.getInt("rating"), item.optString("title"),
                    RequestConfig.format(item.optString("description"), textFormat),
                    item.getJSONObject("user").getString("name"));
        }
        // A missing next gives null, which marks the last page.
        return new ReviewPageData(reviews, answer.optString("next", null));
    }
}
