/*
 * In-memory store of response posts, keyed by the id of the parent post, along with the last
 * paging cursor for each parent. addResponses prepends each new page and records its cursor. Both
 * addResponses and maybeNotifyAboutCachedResponses publish a ResponseNotification through a
 * PublishSubject, so subscribers learn about cached and newly fetched responses. removePost
 * removes a response id from the stored collections.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostsReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class PostResponseContainer {
    /**
     * Carries a parent id and the responses for one emission; the single-post constructor wraps
     * the post in a new one-element list.
     */
    public static class ResponseNotification {
        public final PostId postId;
        public final List<Post> responses;

        public ResponseNotification(PostId postId, List<Post> responses) {
            this.postId = postId;
            this.responses = responses;
        }

        public ResponseNotification(PostId postId, Post response) {
            this.postId = postId;
            this.responses = new ArrayList<>();
            this.responses.add(response);
        }
    }

    /**
     * A PublishSubject delivers only to subscribers present at emission time, so a subscriber that
     * arrives late receives cached responses only through maybeNotifyAboutCachedResponses.
     */
    private final PublishSubject<ResponseNotification> newResponsesObservable = PublishSubject.create();

    private Map<PostId, List<Post>> postIdToResponsesMap = new HashMap<>();

    private Map<PostId, CursorParams> postIdToCursor = new HashMap<>();

    private Set<Post> allResponses = new HashSet<>();

    @Inject
    public PostResponseContainer() {
    }

    public void addResponses(PostId parentPostId, PostsReply responses) {
        // A null or empty reply changes nothing: the cursor stays as it was and no notification is
        // sent.
        if (responses == null || responses.posts == null || responses.posts.isEmpty()) {
            return;
        }

        // The stored cursor is replaced with the newest reply's cursor rather than merged with the
        // old one.
        postIdToCursor.put(parentPostId, responses.cursorParams);

        List<Post> cachedPosts = postIdToResponsesMap.get(parentPostId);
        if (cachedPosts == null) {
            cachedPosts = new ArrayList<> ();
        }

        // The new page goes at index 0, so cached [c, d] plus reply [a, b] becomes [a, b, c, d];
        // duplicates are not filtered.
        cachedPosts.addAll(0, responses.posts);
        postIdToResponsesMap.put(parentPostId, cachedPosts);

        // Subscribers receive only the page just added, not the whole cached list.
        newResponsesObservable.onNext(new ResponseNotification(parentPostId, responses.posts));
    }

    public CursorParams getCursorForPostId(PostId postId) {
        // An unknown parent gets an initial-fetch cursor, so the first request starts from the
        // beginning.
        if (!postIdToCursor.containsKey(postId)) {
            return CursorParams.emptyCursorForInitialFetch();
        }
        return postIdToCursor.get(postId);
    }

    public PublishSubject<ResponseNotification> getNewResponsesObservable() {
        return newResponsesObservable;
    }

    public void maybeNotifyAboutCachedResponses(PostId parentPostId) {
        List<Post> cachedPosts = postIdToResponsesMap.get(parentPostId);
        if (cachedPosts != null) {
            // Emits a copy, so later prepends to the cached list do not change a list a subscriber
            // already holds.
            List<Post> listCopy = new ArrayList<>();
            listCopy.addAll(cachedPosts);
            ResponseNotification responseNotification = new ResponseNotification(parentPostId, listCopy);
            newResponsesObservable.onNext(responseNotification);
        }
    }

    public void removePost(PostId postId) {
        // The break is needed because continuing a for-each over the HashSet after removing from
        // it would throw ConcurrentModificationException; at most one match is removed.
        for (Post response : allResponses) {
            if (response.id.equals(postId)) {
                allResponses.remove(response);
                break;
            }
        }

        // For each parent, only the first response with a matching id is removed, and the break
        // avoids continuing over the list that was just modified.
        for (PostId parentPostId : postIdToResponsesMap.keySet()) {
            for (Post post : postIdToResponsesMap.get(parentPostId)) {
                if (post.id.equals(postId)) {
                    postIdToResponsesMap.get(parentPostId).remove(post);
                    break;
                }
            }
        }
    }
}
