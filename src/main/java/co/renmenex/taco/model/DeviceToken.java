/*
 * Immutable device token string that Jackson serializes as a bare JSON string through toString.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

import javax.annotation.concurrent.Immutable;

@Immutable
public class DeviceToken {
    public final String token;

    public DeviceToken(String token) {
        this.token = token;
    }

    @Override
    @JsonValue
    public String toString() {
        return this.token;
    }
}
