/*
 * Wraps a token string that Jackson writes as a bare JSON string through toString.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonValue;

public class AuthToken {
    private final String token;

    public AuthToken() {
        this.token = null;
    }

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    @JsonValue
    public String toString() {
        return token;
    }
}
