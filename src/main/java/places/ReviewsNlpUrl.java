package places;

/**
 * Implements a raw URL for requesting the reviews context
 */
public final class ReviewsNlpUrl extends ReviewsUrl {

    private final String text;
    
    public ReviewsNlpUrl(String text) {
        this.text = text;
    }

    /**
     * The stored text replaces the base URL and path; only the NLP parameter is appended.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer(text);
        this.appendNLPParameter(sb);
        return sb.toString();
    }
}
