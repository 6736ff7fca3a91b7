package places;

/**
 * Configuration of a request: the format in which the parsers give the service's text fields.
 */
public final class RequestConfig {

    /** Text as plain text: a line break for each br tag, other tags dropped. */
    public static final int PLAIN_TEXT = 4;

    /** Text as the HTML the service sends. */
    public static final int HTML = 5;

    private final int textFormat;

    public RequestConfig(int textFormat) {
        this.textFormat = textFormat;
    }

    public final int getTextFormat() {
        return textFormat;
    }

    /**
     * Gives the service's HTML text in the given format.
     */
    static String format(String html, int textFormat) {
        if (textFormat == HTML) {
            return html;
        }
        return html.replaceAll("<[bB][rR]\\s*/?>", "\n").replaceAll("<[^>]*>", "");
    }
}
