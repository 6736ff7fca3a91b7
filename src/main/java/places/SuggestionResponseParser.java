/*
 * Returns the suggestions array of a suggest answer as strings, in order. An empty array gives an
 * empty result, and a missing key throws a JSONException.
 */
package places;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a suggest answer into its suggestion texts.
 */
public final class SuggestionResponseParser {

    public static String[] parse(String json) {
        JSONArray list = new JSONObject(json).getJSONArray("suggestions");
        String[] suggestions = new String[list.length()];
        for (int i = 0; i < suggestions.length; i++) {
            suggestions[i] = list.getString(i);
        }
        return suggestions;
    }
}
