/*
 * Keeps one process-wide set of settings, reached only through getInstance because the constructor
 * is private. Every field starts null and changes only through its setter, with no
 * synchronization. RequestURL reads the app id and token from here when it renders an address, and
 * checkValidAppIdAndToken rejects either one when it is null or empty.
 */
package com.nokia.maps.common;

/**
 * The application's settings that every request reads: locale, default language, token and app id.
 */
public final class ApplicationContext {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ApplicationContext INSTANCE = new ApplicationContext();

    private String locale;
    private String defaultLanguage;
    private String token;
    private String appID;

    private ApplicationContext() {
    }

    public static ApplicationContext getInstance() {
        return INSTANCE;
    }

    public final String getLocale() {
        return locale;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final String getDefaultLanguage() {
        return defaultLanguage;
    }

    public final void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getAppID() {
        return appID;
    }

    public final void setAppID(String appID) {
        this.appID = appID;
    }
}
