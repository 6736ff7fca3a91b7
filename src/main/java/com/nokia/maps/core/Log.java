package com.nokia.maps.core;

/**
 * Writes the library's log messages to standard error.
 */
public final class Log {

    private Log() {
    }

    public static void log(int level, String message) {
        System.err.println("[" + level + "] " + message);
    }
}
