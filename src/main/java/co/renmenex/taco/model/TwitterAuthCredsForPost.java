/*
 * Twitter access token and token secret, carried as JSON fields and fixed after construction. The
 * no-arg form sets both to null.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TwitterAuthCredsForPost {
    @JsonProperty("accessToken")
    public final String accessToken;
    @JsonProperty("accessTokenSecret")
    public final String accessTokenSecret;

    // No-arg constructor for Jackson compatibility.
    public TwitterAuthCredsForPost() {
        this(null, null);
    }

    /**
     * Keeps both values exactly as passed, with no checking.
     */
    public TwitterAuthCredsForPost(String accessToken, String accessTokenSecret) {
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
    }
}
