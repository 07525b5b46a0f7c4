/*
 * Passes profile and recent-post requests for a user straight to TacoService without caching
 * anything.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.ProfileReply;
import co.renmenex.taco.model.UserId;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProfileDataManager {
    private final TacoService tacoService;

    @Inject
    public ProfileDataManager(TacoService tacoService) {
        this.tacoService = tacoService;
    }

    public ProfileReply fetchProfileForUserId(AuthToken token, UserId userId) {
        return tacoService.getProfile(token, userId);
    }

    public PostsReply fetchRecentPostsForUserId(AuthToken authToken, UserId userId, CursorParams cursorParams) {
        // Each call moves to the older page from the given cursor with a limit of 6, so callers
        // must pass the cursor from the previous page to continue.
        cursorParams = CursorParams.withOlder(cursorParams, 6);
        return tacoService.getProfileRecentPosts(userId, authToken, cursorParams.cursorStart, cursorParams.cursorEnd, cursorParams.limit, cursorParams.direction);
    }
}
