/*
 * Tumblr access token, token secret and blog name, carried as JSON fields. The no-arg form used by
 * Jackson leaves all three null.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TumblrAuthCredsForPost {
    @JsonProperty("accessToken")
    public final String accessToken;
    @JsonProperty("accessTokenSecret")
    public final String accessTokenSecret;
    @JsonProperty("blogName")
    public final String blogName;

    // No-arg constructor for Jackson compatibility.
    public TumblrAuthCredsForPost() {
        this(null, null, null);
    }

    /**
     * Stores the three strings exactly as given, with no check for null or empty values.
     */
    public TumblrAuthCredsForPost(String accessToken, String accessTokenSecret, String blogName) {
        this.accessToken = accessToken;
        this.accessTokenSecret = accessTokenSecret;
        this.blogName = blogName;
    }
}
