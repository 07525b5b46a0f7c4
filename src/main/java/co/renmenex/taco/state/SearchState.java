/*
 * Serializable state of the search screen: the search type and query, the user, suggested-user and
 * post result lists, and a separate scroll position for the user list and the post list. Each
 * position is kept as a first visible id plus an offset, in the same way as ListScrollState but
 * with typed ids.
 */
package co.renmenex.taco.state;

import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SearchState
{
    @JsonProperty("hasSuggestedAddAllBanner")
    public boolean hasSuggestedAddAllBanner = false;

    @JsonProperty("users")
    public List<User> users = null;

    @JsonProperty("suggestedUsers")
    public List<User> suggestedUsers = null;

    @JsonProperty("posts")
    public List<Post> posts = null;

    /**
     * Null until a search type is set; Jackson writes the enum by its constant name.
     */
    @JsonProperty("searchType")
    public SearchType searchType = null;

    @JsonProperty("query")
    public String query = null;

    /**
     * The user-list position pair is independent of the post-list pair below, so switching between
     * result kinds keeps both scroll positions.
     */
    @JsonProperty("usersFirstVisibleUserId")
    public UserId usersFirstVisibleUserId = null;

    @JsonProperty("usersScrollOffset")
    public int usersScrollOffset = 0;

    @JsonProperty("postsFirstVisiblePostId")
    public PostId postsFirstVisiblePostId = null;

    @JsonProperty("postsScrollOffset")
    public int postsScrollOffset = 0;
}
