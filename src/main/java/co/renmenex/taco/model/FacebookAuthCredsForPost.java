/*
 * Jackson-mapped holder for one Facebook access token under accessToken; the no-arg constructor
 * delegates with a null token.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookAuthCredsForPost {
    @JsonProperty("accessToken")
    public final String accessToken;

    public FacebookAuthCredsForPost() {
        this(null);
    }

    public FacebookAuthCredsForPost(String accessToken) {
        this.accessToken = accessToken;
    }
}
