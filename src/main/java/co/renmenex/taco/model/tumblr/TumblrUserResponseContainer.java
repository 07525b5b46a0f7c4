/*
 * Outermost wrapper: JSON shaped {"response":{"user":{"blogs":[...]}}} is deserialized starting
 * here.
 */
package co.renmenex.taco.model.tumblr;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TumblrUserResponseContainer {
    @JsonProperty("response")
    public final TumblrUserResponse response = null;
}
