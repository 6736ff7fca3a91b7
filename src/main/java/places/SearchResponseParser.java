/*
 * Turns the JSON text of a discover answer into a SearchResultPage. It reads results.items and
 * builds one PlaceData for each item, in order, each with exactly one LocationImpl. A missing id,
 * title, category id or position throws a JSONException. A missing vicinity becomes empty and is
 * formatted by the configured text format before it is used as the label.
 */
package places;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a discover answer into a page of places.
 */
public final class SearchResponseParser {

    private final int textFormat;

    public SearchResponseParser(int textFormat) {
        this.textFormat = textFormat;
    }

    public final SearchResultPage parse(String json) {
        JSONObject results = new JSONObject(json).getJSONObject("results");
        JSONArray items = results.getJSONArray("items");
        Place[] places = new Place[items.length()];
        for (int i = 0; i < places.length; i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray position = item.getJSONArray("position");
            LocationImpl location = new LocationImpl();
            // Index 0 of the position array is read as latitude and index 1 as longitude.
            location.setDisplayPosition(new GeoCoordinate(position.getDouble(0), position.getDouble(1)));
            location.setLabel(RequestConfig.format(item.optString("vicinity"), textFormat));
            PlaceData place = new PlaceData();
            place.setPid(item.getString("id"));
            place.setName(item.getString("title"));
            // Only the category id is kept, as a one-element array.
            place.setCategories(new String[] {item.getJSONObject("category").getString("id")});
            place.setLocations(new Location[] {location});
            places[i] = place;
        }
        // The next address is read inside results, not at the top level; when it is missing the
        // result is null.
        return new SearchResultPage(places, results.optString("next", null));
    }
}
