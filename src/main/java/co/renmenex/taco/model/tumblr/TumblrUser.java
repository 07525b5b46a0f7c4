/*
 * Holds the "blogs" array. It stays null, not an empty list, when the key is absent.
 */
package co.renmenex.taco.model.tumblr;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TumblrUser {
    @JsonProperty("blogs")
    public final List<TumblrBlog> blogs = null;
}
