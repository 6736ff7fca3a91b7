package places;

/**
 * Implements a raw URL for requesting the editorials context
 */
public final class EditorialsNlpUrl extends EditorialsUrl {

    private final String text;
    
    public EditorialsNlpUrl(String text) {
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
