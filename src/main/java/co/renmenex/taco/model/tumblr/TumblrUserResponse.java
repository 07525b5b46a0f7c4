/*
 * Middle layer that maps the "user" object found inside "response".
 */
package co.renmenex.taco.model.tumblr;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TumblrUserResponse {
    @JsonProperty("user")
    public final TumblrUser user = null;
}
