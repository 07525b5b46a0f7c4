/*
 * Jackson model of one blog entry; only its "name" key is mapped.
 */
package co.renmenex.taco.model.tumblr;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TumblrBlog {

    @JsonProperty("name")
    public final String name = null;
}
