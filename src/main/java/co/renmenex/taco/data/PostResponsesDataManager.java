/*
 * Loads responses to a post in two steps. It first replays cached responses through the
 * container's notification stream. It then fetches the next newer page from TacoService and stores
 * it, which emits another notification. Observers receive these notifications on the Android main
 * thread.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostsReply;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Singleton
public class PostResponsesDataManager {
    private static final int MAX_COMMENT_TO_FETCH = 50;
    public final TacoService tacoService;
    public final PostResponseContainer postResponseContainer;

    @Inject
    public PostResponsesDataManager(TacoService tacoService,
                                    PostResponseContainer postResponseContainer) {
        this.tacoService = tacoService;
        this.postResponseContainer = postResponseContainer;

    }

    public void fetchResponsesForPost(PostId postId, AuthToken authToken) {
        // Cached responses are emitted before the request, so subscribers get them even if the
        // request fails.
        postResponseContainer.maybeNotifyAboutCachedResponses(postId);

        CursorParams cursorParams = postResponseContainer.getCursorForPostId(postId);
        // Starts from the stored cursor, or an initial one for a new parent, then switches to the
        // newer direction with the default limit.
        cursorParams = CursorParams.withNewerAndDefaultLimit(cursorParams);
        PostsReply response = tacoService.getPostOnPosts(postId, authToken, cursorParams.cursorStart,
                cursorParams.cursorEnd, cursorParams.limit, cursorParams.direction);

        // addResponses ignores a null or empty reply, leaving the stored cursor unchanged.
        postResponseContainer.addResponses(postId, response);
    }

    public Subscription observeResponseChanges(Action1<PostResponseContainer.ResponseNotification> callback) {
        return postResponseContainer.getNewResponsesObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Updates only the local container; the service is not called.
     */
    public void deletePost(PostId postId) {
        postResponseContainer.removePost(postId);
    }
}
