/*
 * Reply to account creation or login, carrying the auth token and the user.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserCreateOrLoginReply {
    @JsonProperty("token")
    public final AuthToken token = null;
    @JsonProperty("user")
    public final User user = null;
}
