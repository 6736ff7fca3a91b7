package places;

/**
 * Implements an raw URL for requesting image context for Media API
 *
 */
public final class ImagesNlpUrl extends ImagesUrl {

    private final String text;
    
    public ImagesNlpUrl(String text) {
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
