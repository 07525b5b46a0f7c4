package co.renmenex.taco.settings;

import android.content.SharedPreferences;

/**
 * A String kept in SharedPreferences under one key. Setting null removes the key, so a later get()
 * returns null again.
 */
public class StringLocalSetting implements LocalSetting<String> {
    private final SharedPreferences preferences;
    private final String key;

    public StringLocalSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override public String get() {
        return get(null);
    }

    @Override public String get(String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override public void remove() {
        preferences.edit().remove(key).apply();
    }
}
