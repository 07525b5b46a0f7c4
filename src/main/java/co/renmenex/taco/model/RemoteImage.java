/*
 * Image reference held as an Android Uri, built from a string or a Uri and written to JSON as the
 * Uri's string form.
 */
package co.renmenex.taco.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonValue;

import javax.annotation.Nonnull;

public class RemoteImage {
    public final Uri uri;

    public RemoteImage(String s) {
        this.uri = Uri.parse(s);
    }

    public RemoteImage(@Nonnull Uri uri) {
        this.uri = uri;
    }

    @Override
    @JsonValue
    public String toString() {
        return uri.toString();
    }
}
