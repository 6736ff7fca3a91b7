package places;

/**
 * url for raw catetorical search
 * Implements an URL 
 */
public final class LiteralDiscoverUrl extends DiscoverUrl {

    private final String text;

    public LiteralDiscoverUrl(String text) {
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
