/*
 * Coordinates post data between the remote TacoService and the local PostContainer cache. Feed
 * paging methods read cursor parameters from the container, request a page from the service and
 * store the result back in the container. They return a reply whose cursor is recomputed from the
 * updated cache, or null when nothing came back. Mark, delete and metadata-refresh calls write the
 * server's answer into the container. Search, nearby, bio-mark and hearts requests go straight to
 * the service and leave the cache alone. The time of the last metadata fetch lives in a
 * LongLocalSetting that clear resets.
 */
package co.renmenex.taco.data;

import android.text.TextUtils;
import android.text.format.DateUtils;

import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.DeletePostReply;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostFeedType;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostMetadata;
import co.renmenex.taco.model.PostMetadataUpdate;
import co.renmenex.taco.model.PostUpdateReply;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.LastPostMetadataFetchedTime;
import co.renmenex.taco.settings.LongLocalSetting;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Singleton
public class PostDataManager {
    public final TacoService tacoService;
    public final PostContainer postContainer;
    public final LongLocalSetting lastPostMetadataFetchedTime;

    @Inject
    public PostDataManager(TacoService tacoService, PostContainer postContainer,
                           @LastPostMetadataFetchedTime LongLocalSetting lastPostMetadataFetchedTime) {
        this.tacoService = tacoService;
        this.postContainer = postContainer;
        this.lastPostMetadataFetchedTime = lastPostMetadataFetchedTime;
    }

    /**
     * Callbacks run on the Android main thread whatever thread the container emits on, and
     * delivery continues until the returned Subscription is unsubscribed.
     */
    public Subscription observeDeletedPosts(Action1<Post> callback) {
        return postContainer.getPostDeletedObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public Subscription observePostMetadataChanges(Action1<PostId> callback) {
        return postContainer.getMetadataChangedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The newer-direction cursor is read once to build the request and again after addNewerPosts,
     * so the returned cursor reflects the posts just stored; an empty list gives a null cursor.
     */
    public PostsReply fetchNewerPosts(PostFeedType type, AuthToken token) {
        CursorParams cursorParams = postContainer.getCursorParamsForTypeWithNewer(type);
        PostsReply postsReply = tacoService.fetchFeedPosts(type, token, cursorParams.cursorStart, cursorParams.cursorEnd, cursorParams.limit,
                cursorParams.direction);
        List<Post> posts = postContainer.addNewerPosts(type, postsReply);
        return new PostsReply(posts, posts.isEmpty() ? null : postContainer.getCursorParamsForTypeWithNewer(type));
    }

    /**
     * Serves cached posts only, paired with an initial-fetch cursor, and makes no network request.
     */
    public PostsReply loadInitialPostsFromCache(PostFeedType type) {
        return new PostsReply(postContainer.getInitialCachedPostsForType(type), CursorParams.emptyCursorForInitialFetch());
    }

    /**
     * Cached posts for cursorId are returned without a network request; only a null or empty cache
     * result falls through to the service. Both branches take the returned cursor from the
     * container after the step. The network branch, like fetchNewerPosts, gives a null cursor when
     * nothing was added.
     */
    public PostsReply fetchOlderPosts(PostFeedType type, AuthToken authToken, long cursorId) {
        PostsReply postsReply;
        List<Post> cachedPosts = postContainer.maybeGetCachedPostsForType(type, cursorId);
        if (cachedPosts == null || cachedPosts.isEmpty()) {
            CursorParams cursorParams = postContainer.getCursorParamsForTypeWithOlder(type);
            postsReply = tacoService.fetchFeedPosts(type, authToken, cursorParams.cursorStart, cursorParams.cursorEnd, cursorParams.limit,
                    cursorParams.direction);
            List<Post> posts = postContainer.addOlderPosts(type, postsReply);
            postsReply = new PostsReply(posts, posts.isEmpty() ? null : postContainer.getCursorParamsForTypeWithOlder(type));

        } else {
            postsReply = new PostsReply(cachedPosts, postContainer.getCursorParamsForTypeWithOlder(type));
        }
        return postsReply;
    }

    /**
     * Unlike heartPost, the returned metadata is not written into the post cache.
     */
    public PostMetadata heartBioPost(PostId bioPostId, boolean shouldMark, AuthToken token) {
        return tacoService.markBioPost(bioPostId, token, MarkType.LOVE, shouldMark);
    }

    /**
     * Marks a Post as Love
     *
     * @param postId     The postId
     * @param shouldMark Indicates if the post is marked (true) or unmarked (false)
     * @return The post metadata
     */
    public PostMetadata heartPost(PostId postId, boolean shouldMark, AuthToken token) {
        // The server's metadata is applied to the cached post before returning, so the cache
        // matches the server's answer.
        PostMetadata postMetadata = tacoService.mark(postId, token, MarkType.LOVE, shouldMark);
        postContainer.updatePostWithNewMetadata(postId, postMetadata);
        return postMetadata;
    }

    /**
     * Same flow as heartPost but with the FLAG mark type.
     */
    public PostMetadata flagPost(PostId postId, boolean shouldMark, AuthToken token) {
        PostMetadata postMetadata = tacoService.mark(postId, token, MarkType.FLAG, shouldMark);
        postContainer.updatePostWithNewMetadata(postId, postMetadata);
        return postMetadata;
    }

    /**
     * The cache changes only after the service call returns, so if it throws SuperRequestException
     * the cached post stays in place.
     */
    public DeletePostReply deletePost(PostId postToDeleteId, AuthToken authToken) throws SuperRequestException {
        DeletePostReply response = tacoService.deletePost(postToDeleteId, authToken);
        postContainer.deletePost(response);
        return response;
    }

    /**
     * Removes the post locally using a reply obtained elsewhere, without calling the service.
     */
    public void deletePostFromCacheAndDB(DeletePostReply postToDeleted) {
        postContainer.deletePost(postToDeleted);
    }

    /**
     * Starts from an empty initial cursor in the newer direction with the default limit, so only
     * the first page of results is requested, and nothing is cached.
     */
    public PostsReply executePostSearch(String searchQuery, AuthToken token) {
        CursorParams cursorParams = CursorParams.withNewerAndDefaultLimit(CursorParams.emptyCursorForInitialFetch());
        return tacoService.queryPosts(token, searchQuery, cursorParams.cursorStart, cursorParams.cursorEnd, cursorParams.limit, cursorParams.direction);
    }

    public boolean fetchPostMetadataUpdates(AuthToken authToken) {
        // since in seconds instead of mill sec
        long sinceTime = System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS;
        Set<PostId> ids = postContainer.getAllCachedPostIds();
        // With no cached posts there is nothing to refresh, so the service is not called and the
        // stored time stays unchanged.
        if (ids.isEmpty()) {
            return false;
        }
        // TextUtils.join uses each PostId's toString, so ids a and b become "a,b", in whatever
        // order the set iterates.
        String hashes = TextUtils.join(",", ids);
        PostUpdateReply postUpdateReply = tacoService.fetchUpdatedPostMetadata(authToken, hashes,
                lastPostMetadataFetchedTime.get());
        // A missing or empty update list returns false without advancing the stored time, so the
        // next call asks again from the same point.
        if (postUpdateReply.postUpdates == null || postUpdateReply.postUpdates.isEmpty()) {
            return false;
        }
        for (PostMetadataUpdate metadataUpdate : postUpdateReply.postUpdates) {
            postContainer.updatePostWithNewMetadata(metadataUpdate.postId, metadataUpdate.postMetadata);
        }
        // The time advances only after every update has been applied; an exception earlier leaves
        // the old time in place.
        lastPostMetadataFetchedTime.set(sinceTime);
        return true;
    }

    public Post fetchPost(String postHash, AuthToken authToken) {
        PostId postId = new PostId(postHash);
        Post post = tacoService.fetchPost(authToken, postId);
        // Callers get the Post that the container returns after storing it, not the one fetched
        // from the service.
        return postContainer.addAndSavePost(post);
    }

    public PostsReply fetchNearbyPosts(double currLat, double currLng, AuthToken authToken) {
        // First nearby page: an empty cursor limited to 15 posts in the newer direction, with no
        // caching.
        CursorParams cursorParams = CursorParams.withNewer(
                CursorParams.emptyCursorForInitialFetch(15));

        return fetchNearbyPosts(cursorParams, currLat, currLng, authToken);
    }

    public PostsReply fetchNearbyOlderPosts(CursorParams prevCursorParams, double currLat, double currLng,
                                            AuthToken authToken) {
        // Older nearby pages continue from the caller's previous cursor, again with a limit of 15;
        // this manager keeps no nearby cursor itself.
        CursorParams cursorParams = CursorParams.withOlder(prevCursorParams, 15);

        return fetchNearbyPosts(cursorParams, currLat, currLng, authToken);
    }

    private PostsReply fetchNearbyPosts(CursorParams cursorParams, double currLat, double currLng,
                                        AuthToken authToken) {
        return tacoService.fetchNearbyPosts(authToken, currLat, currLng,
                cursorParams.cursorStart, cursorParams.cursorEnd, cursorParams.limit, cursorParams.direction);
    }

    public void updatePostWithNewUserProfileUrl(PostId postId, String updatedProfilePicUrl) {
        postContainer.updatePostWithNewUserProfileUrl(postId, updatedProfilePicUrl);
    }

    public UsersReply getHeartsForPost(PostId postId, AuthToken authToken) {
        return tacoService.getHeartsForPost(postId, authToken);
    }

    public void clear() {
        // Resetting to 0 makes the next fetchPostMetadataUpdates pass a since time of 0 to the
        // service.
        lastPostMetadataFetchedTime.set(0L);
        postContainer.clearAll();
    }
}
