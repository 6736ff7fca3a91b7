package com.nokia.maps.core;

import com.nokia.maps.common.ApplicationContext;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A service address built from a base address, path segments and query parameters.
 */
public class RequestURL {

    private final StringBuffer url;

    /** Set once appendTokens has run, so the tokens are added only once. */
    private boolean tokensAppended;

    public RequestURL(String baseUrl) {
        url = new StringBuffer(baseUrl);
    }

    /**
     * Adds a path segment, with a slash before it; call before any query parameter.
     */
    public final void appendPath(String path) {
        if (url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(path);
    }

    /**
     * Adds key=value with the value as given, after ? for the first parameter and & after that.
     */
    public final void appendUnencodedQuery(String key, String value) {
        url.append((url.indexOf("?") < 0) ? '?' : '&');
        url.append(key);
        url.append('=');
        url.append(value);
    }

    /**
     * Adds key=value with the value URL encoded.
     */
    public final void appendQuery(String key, String value) {
        appendUnencodedQuery(key, URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    public final void appendQuery(String key, double value) {
        appendQuery(key, Double.toString(value));
    }

    public final void appendQuery(String key, int value) {
        appendQuery(key, Integer.toString(value));
    }

    /**
     * Like appendQuery, but a null value adds nothing.
     */
    public final void appendNonNullToQuery(String key, String value) {
        if (value != null) {
            appendQuery(key, value);
        }
    }

    /**
     * Adds app_id and app_code from the context's app id and token; a value that is not set is
     * left out.
     */
    public final void appendAppCode(ApplicationContext ctx) {
        appendNonNullToQuery("app_id", ctx.getAppID());
        appendNonNullToQuery("app_code", ctx.getToken());
    }

    /**
     * @throws IllegalStateException when the context has no app id or no token
     */
    public static void checkValidAppIdAndToken(ApplicationContext ctx) {
        if ((ctx.getAppID() == null) || (ctx.getAppID().length() == 0)
                || (ctx.getToken() == null) || (ctx.getToken().length() == 0)) {
            throw new IllegalStateException("app id and token must be set.");
        }
    }

    /**
     * Adds the context's credentials when the address is first rendered; a plain address has
     * none.
     */
    protected void appendTokens(ApplicationContext ctx) {
    }

    /**
     * Adds app_id and app_code to a raw address text, after ? or &.
     */
    public final void appendNLPParameter(StringBuffer text) {
        RequestURL raw = new RequestURL(text.toString());
        raw.appendAppCode(ApplicationContext.getInstance());
        text.setLength(0);
        text.append(raw.url);
    }

    /**
     * The whole address; the tokens are appended on the first call.
     */
    public String toString() {
        if (!tokensAppended) {
            appendTokens(ApplicationContext.getInstance());
            tokensAppended = true;
        }
        return url.toString();
    }
}
