/*
 * Jackson-mapped per-field error messages keyed name, password, email, username, auth and token;
 * any key absent from the JSON stays null.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorDetail {
    /**
     * Only the first four Java names add an Error suffix to their JSON key.
     */
    @JsonProperty("name")
    public final String nameError;

    @JsonProperty("password")
    public final String passwordError;

    @JsonProperty("email")
    public final String emailError;

    @JsonProperty("username")
    public final String usernameError;

    @JsonProperty("auth")
    public final String auth;

    @JsonProperty("token")
    public final String token;

    public ErrorDetail() {
        this.nameError = null;
        this.passwordError = null;
        this.emailError = null;
        this.usernameError = null;
        this.auth = null;
        this.token = null;
    }
}
