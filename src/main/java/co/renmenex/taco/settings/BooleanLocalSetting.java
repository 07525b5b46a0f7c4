/*
 * Reads and writes one SharedPreferences key as a Boolean; writes use apply, so they show in
 * memory at once and reach disk in the background, and after remove get returns its default again.
 */
package co.renmenex.taco.settings;

import android.content.SharedPreferences;

/**
 * A boolean kept in SharedPreferences under one key. An unset value reads as false.
 */
public class BooleanLocalSetting implements LocalSetting<Boolean> {
    private final SharedPreferences preferences;
    private final String key;

    public BooleanLocalSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override public void set(Boolean value) {
        // A null value throws when unboxed.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override public Boolean get() {
        return get(false);
    }

    @Override public Boolean get(Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override public void remove() {
        preferences.edit().remove(key).apply();
    }
}
