/*
 * State of a screen that lists users for a user, a post or a bio post, with its title, the loaded
 * users and the list's scroll position. The references are final, but the users list and the
 * scroll state are mutable objects that callers fill and update in place. The paging cursor is
 * left out of JSON.
 */
package co.renmenex.taco.state;

import co.renmenex.taco.model.BioPostId;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UserListState
{
    @JsonProperty("userId")
    public final UserId userId;

    @JsonProperty("postId")
    public final PostId postId;

    @JsonProperty("bioPostId")
    public final BioPostId bioPostId;

    @JsonProperty("title")
    public final String title;

    @JsonProperty("users")
    public final List<User> users;

    @JsonProperty("listScrollState")
    public final ListScrollState listScrollState;

    // The cursor of the last page, so a restored list can load more; kept in memory only.
    @JsonIgnore
    public CursorParams cursorParams;

    /**
     * Delegates with every key and the title null; users and listScrollState are still created, so
     * they are never null.
     */
    public UserListState()
    {
        this(null, null, null, null);
    }
    
    public UserListState(UserId userId, PostId postId, BioPostId bioPostId, String title)
    {
        this.userId = userId;
        this.postId = postId;
        this.bioPostId = bioPostId;
        this.title = title;
        // Created here because the field is final; loaded pages must be added to this list rather
        // than replacing it.
        this.users = new ArrayList<User>();
        this.listScrollState = new ListScrollState();
    }
}
