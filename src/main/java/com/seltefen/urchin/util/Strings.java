package com.seltefen.urchin.util;

/**
 * String checks shared across the app.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
