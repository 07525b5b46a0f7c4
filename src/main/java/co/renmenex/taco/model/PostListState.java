/*
 * Saved view of a post list: the first visible post, the scroll offset, the feed type as an int
 * ordinal, the loaded posts and an optional nearby location.
 */
package co.renmenex.taco.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PostListState {
    @JsonProperty("firstVisibleId")
    public PostId firstVisiblePostId = null;
    @JsonProperty("scrollOffset")
    public int scrollOffset = 0;
    @JsonProperty("feedTypeOrdinal")
    public int feedTypeOrdinal = 0;
    @JsonProperty("posts")
    public List<Post> posts = null;
    @JsonProperty("nearbyLocation")
    public NearbyLocation nearbyLocation = null;

    /**
     * Returns a fresh state with only the feed ordinal set. The position stays at 0, and the post
     * id, posts and location stay null.
     */
    public static PostListState getPostListStateForFeedOrdinal(int postListStateOrdinal) {
        PostListState postListState = new PostListState();
        postListState.feedTypeOrdinal = postListStateOrdinal;
        return postListState;
    }
}
