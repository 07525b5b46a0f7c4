/*
 * Bundles a list of posts with CursorParams for paging and a NearbyLocation. All three fields are
 * final and are set only through the constructors.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class NearbyPostsReply {
    @JsonProperty("posts")
    public final List<Post> posts;
    @JsonProperty("cursorParams")
    public final CursorParams cursorParams;
    @JsonProperty("location")
    public final NearbyLocation location;

    // No-arg constructor for Jackson compatibility.
    public NearbyPostsReply(){
        // All three start as null, so any key missing from the JSON leaves its field null for
        // callers.
        posts = null;
        cursorParams = null;
        location = null;
    }

    public NearbyPostsReply(List<Post> posts, CursorParams cp, NearbyLocation location){
        this.posts = posts;
        this.cursorParams = cp;
        this.location = location;
    }
}
