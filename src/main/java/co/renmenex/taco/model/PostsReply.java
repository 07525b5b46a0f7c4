/*
 * A list of posts with the paging cursor from the JSON key "cursor". The shorter constructors
 * chain down and fill any missing argument with null.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PostsReply {
    @JsonProperty("posts")
    public final List<Post> posts;
    @JsonProperty("cursor")
    public final CursorParams cursorParams;

    // No-arg constructor for Jackson compatibility.
    public PostsReply(){
        this(null);
    }

    public PostsReply(List<Post> posts){
        this(posts, null);
    }

    public PostsReply(List<Post> posts, CursorParams cp){
        this.posts = posts;
        this.cursorParams = cp;
    }
}
