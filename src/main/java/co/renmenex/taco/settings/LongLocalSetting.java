/*
 * Reads and writes one SharedPreferences key as a Long; apply makes each write visible in memory
 * at once and saves it in the background, and after remove get returns its default again.
 */
package co.renmenex.taco.settings;

import android.content.SharedPreferences;

/**
 * A long kept in SharedPreferences under one key. An unset value reads as 0.
 */
public class LongLocalSetting implements LocalSetting<Long> {
    private final SharedPreferences preferences;
    private final String key;

    public LongLocalSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override public void set(Long value) {
        // A null value throws when unboxed.
        preferences.edit().putLong(key, value).apply();
    }

    @Override public Long get() {
        return get(0L);
    }

    @Override public Long get(Long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override public void remove() {
        preferences.edit().remove(key).apply();
    }
}
