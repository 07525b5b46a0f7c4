package com.seltefen.urchin.util;

import android.util.Patterns;

/**
 * Helpers for text typed as a link.
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    /**
     * True when the whole text is a web address, with or without a scheme, e.g. "example.com/a" or
     * "https://example.com". Search words such as "cats" are not.
     */
    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
