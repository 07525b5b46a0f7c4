/*
 * Keeps a process-wide, synchronized in-memory cache of posts backed by a Posts table, plus
 * per-feed paging state. Network replies enter through addNewerPosts or addOlderPosts, which merge
 * each post into the cache, record its internal id at the head or tail of the feed's ordered id
 * list, persist that list as JSON in a string setting, and advance the stored cursor. Readers call
 * ensureCachedIdsListIsLoadedForType before getInitialCachedPostsForType or
 * maybeGetCachedPostsForType, which serve pages of ten from those id lists and load missing rows
 * from disk. Metadata changes and deletions are announced through two Rx subjects, and clearAll
 * wipes memory, settings and both tables.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.DeletePostReply;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostFeedType;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostMetadata;
import co.renmenex.taco.model.PostToType;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.RemoteImage;
import co.renmenex.taco.settings.FeedCachedIdsForFriends;
import co.renmenex.taco.settings.FeedCachedIdsForPopular;
import co.renmenex.taco.settings.FeedFeaturedCursorParams;
import co.renmenex.taco.settings.FeedFriendsCursorParams;
import co.renmenex.taco.settings.FeedMeCursorParams;
import co.renmenex.taco.settings.FeedPopularCursorParams;
import co.renmenex.taco.settings.StringLocalSetting;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

@Singleton
public class PostContainer {

    private final CursorParamsSettingsHelper cursorParamsSettingsHelper;
    private final StringLocalSetting popularCursorParamsSetting;
    private final StringLocalSetting friendsCursorParamsSetting;
    private final StringLocalSetting meCursorParamsSetting;
    private final StringLocalSetting featuredCursorParamsSetting;
    private final ObjectMapper objectMapper;
    private final StringLocalSetting feedCachedIdsPopularSetting;
    private final StringLocalSetting feedCachedIdsFriendsSetting;
    /**
     * Emits the id of a post whose metadata was replaced; as a PublishSubject it reaches only the
     * subscribers present at that moment.
     */
    private final PublishSubject<PostId> metadataChangedObservable;
    /**
     * Emits each deleted post; as a BehaviorSubject it also replays the most recent deletion to a
     * new subscriber.
     */
    private final BehaviorSubject<Post> postDeletedObservable;
    /**
     * Keyed by public PostId, but lookups by id still scan the values in getPostById. Entries are
     * reused, so callers share one Post instance per id.
     */
    private final Map<PostId, Post> cachedPosts;
    /**
     * True once the whole Posts table has been read into cachedPosts; clearAll resets it so the
     * next access reloads.
     */
    private boolean fetchedFromDisk;
    private final Map<PostFeedType, List<Post>> cachedPostsByType;
    private final Map<PostFeedType, Boolean> fetchedFromDiskByType;
    /**
     * Ordered internal ids for the friends and featured feeds, newest first. Null means not yet
     * loaded from settings, which ensureCachedIdsListIsLoadedForType treats as the signal to read
     * them.
     */
    private List<Long> friendsPostIds;
    private List<Long> popularPostIds;

    @Inject
    public PostContainer(CursorParamsSettingsHelper cursorParamsSettingsHelper,
                         @FeedPopularCursorParams StringLocalSetting popularCursorParamsSetting,
                         @FeedFriendsCursorParams StringLocalSetting friendsCursorParamsSetting,
                         @FeedMeCursorParams StringLocalSetting meCursorParamsSetting,
                         @FeedFeaturedCursorParams StringLocalSetting featuredCursorParamsSetting,
                         ObjectMapper objectMapper,
                         @FeedCachedIdsForPopular StringLocalSetting feedCachedIdsPopularSetting,
                         @FeedCachedIdsForFriends StringLocalSetting feedCachedIdsFriendsSetting) {
        this.cursorParamsSettingsHelper = cursorParamsSettingsHelper;
        this.popularCursorParamsSetting = popularCursorParamsSetting;
        this.friendsCursorParamsSetting = friendsCursorParamsSetting;
        this.meCursorParamsSetting = meCursorParamsSetting;
        this.featuredCursorParamsSetting = featuredCursorParamsSetting;
        this.objectMapper = objectMapper;
        this.feedCachedIdsPopularSetting = feedCachedIdsPopularSetting;
        this.feedCachedIdsFriendsSetting = feedCachedIdsFriendsSetting;
        this.metadataChangedObservable = PublishSubject.create();
        this.postDeletedObservable = BehaviorSubject.create();
        this.cachedPosts = new HashMap<>();
        this.fetchedFromDisk = false;
        this.cachedPostsByType = new HashMap<>(PostFeedType.values().length);
        this.fetchedFromDiskByType = new HashMap<>(PostFeedType.values().length);

        // Seeds an empty list and a false flag for every feed type, so lookups by type find a key
        // until clearAll empties these maps.
        for (PostFeedType postFeedType : PostFeedType.values()) {
            this.cachedPostsByType.put(postFeedType, new ArrayList<Post>());
            this.fetchedFromDiskByType.put(postFeedType, false);
        }
    }

    public synchronized PublishSubject<PostId> getMetadataChangedObservable() {
        return metadataChangedObservable;
    }

    public synchronized BehaviorSubject<Post> getPostDeletedObservable() {
        return postDeletedObservable;
    }

    public CursorParams getCursorParamsForTypeWithNewer(PostFeedType postFeedType) {
        return CursorParams.withNewerAndDefaultLimit(getCursorSetting(postFeedType));
    }

    public CursorParams getCursorParamsForTypeWithOlder(PostFeedType postFeedType) {
        // Older pages request ten posts, the same size as the slices served from the cached id
        // lists.
        return CursorParams.withOlder(getCursorSetting(postFeedType), 10);
    }

    /**
     * Acts only on posts already in memory; an unknown id is ignored and no event fires. The
     * cached instance is changed in place, so anyone holding that object sees the new metadata.
     */
    public synchronized void updatePostWithNewMetadata(PostId id, PostMetadata postMetadata) {
        Post cachedPost = getPostById(id);
        if (cachedPost != null) {
            cachedPost.metadata = postMetadata;
            savePost(cachedPost);
            metadataChangedObservable.onNext(id);
        }
    }

    /**
     * Returns the map's live key view, so later additions or clearAll show through to the caller.
     */
    public synchronized Set<PostId> getAllCachedPostIds() {
        ensureAllFetchedFromDisk();
        return cachedPosts.keySet();
    }

    public synchronized void updatePostWithNewUserProfileUrl(PostId postId, String profileUrl) {
        Post postById = getPostById(postId);
        if (postById != null) {
            postById.user.profileImage = new RemoteImage(profileUrl);
            savePost(postById);
        }
    }

    /**
     * Linear scan over the cache rather than a map lookup; returns null when no post matches.
     */
    private synchronized Post getPostById(PostId postId) {
        Post post = null;
        for (Post p : cachedPosts.values()) {
            if (p.id.equals(postId)) {
                post = p;
                break;
            }
        }
        return post;
    }

    /**
     * Matches on the database internal id, which is what the feed id lists store; returns null
     * when absent.
     */
    private synchronized Post getPostByInternalId(Long postId) {
        Post post = null;
        for (Post p : cachedPosts.values()) {
            if (p.internalId == postId) {
                post = p;
                break;
            }
        }
        return post;
    }

    /**
     * Reads the whole Posts table only on the first call; a row whose id is already cached
     * replaces that entry. The cursor is closed after iteration.
     */
    private synchronized void ensureAllFetchedFromDisk() {
        if (!fetchedFromDisk) {
            CursorList<Post> diskPosts = Query.many(Post.class, "select * from Posts").get();
            for (Post post : diskPosts) {
                cachedPosts.put(post.id, post);
            }
            diskPosts.close();
            fetchedFromDisk = true;
        }
    }

    /**
     * Merges a single post. The cached instance, or newPost itself when unseen, receives the new
     * metadata, rendered image URL and ancestors, is saved and is returned, so callers must use
     * the returned object rather than newPost.
     */
    public Post addAndSavePost(Post newPost) {
        Post returnPost = getOrAddPostFromCache(newPost);
        updatePostWithNewMetadata(newPost.id, newPost.metadata);
        returnPost.renderedImageURL = newPost.renderedImageURL;
        returnPost.ancestors = newPost.ancestors;
        savePost(returnPost);
        return returnPost;
    }

    /**
     * Returns the existing cached instance for the id, or stores and returns the given post. The
     * full disk load runs first, so a stored copy is preferred over the incoming object.
     */
    private synchronized Post getOrAddPostFromCache(Post post) {
        ensureAllFetchedFromDisk();
        Post cachedPost = getPostById(post.id);
        if (cachedPost == null) {
            cachedPosts.put(post.id, post);
            cachedPost = post;
        }
        return cachedPost;
    }

    /**
     * Writes the cursor to the feed's own setting; a type outside these four cases is not stored.
     */
    private void updateAndStoreCursorSetting(PostFeedType type, CursorParams cursorParams) {
        switch (type) {
            case POPULAR:
                cursorParamsSettingsHelper.setCursorParamsFromSetting(popularCursorParamsSetting, cursorParams);
                break;
            case FRIENDS:
                cursorParamsSettingsHelper.setCursorParamsFromSetting(friendsCursorParamsSetting, cursorParams);
                break;
            case ME:
                cursorParamsSettingsHelper.setCursorParamsFromSetting(meCursorParamsSetting, cursorParams);
                break;
            case FEATURED:
                cursorParamsSettingsHelper.setCursorParamsFromSetting(featuredCursorParamsSetting, cursorParams);
                break;
        }
    }

    /**
     * Unlike the store path, an unmatched type throws here.
     */
    private CursorParams getCursorSetting(PostFeedType type) {
        CursorParams cursorParams;
        switch (type) {
            case POPULAR:
                cursorParams = getCursorParamsOrInit(popularCursorParamsSetting);
                break;
            case FRIENDS:
                cursorParams = getCursorParamsOrInit(friendsCursorParamsSetting);
                break;
            case ME:
                cursorParams = getCursorParamsOrInit(meCursorParamsSetting);
                break;
            case FEATURED:
                cursorParams = getCursorParamsOrInit(featuredCursorParamsSetting);
                break;
            default:
                throw new IllegalStateException("Feed type not supported.");
        }
        return cursorParams;
    }

    /**
     * A feed with no stored cursor starts from the empty initial-fetch cursor.
     */
    private CursorParams getCursorParamsOrInit(final StringLocalSetting localSetting) {
        CursorParams cursorParams = cursorParamsSettingsHelper.getCursorParamsFromSetting(localSetting);
        if (cursorParams == null) {
            cursorParams = CursorParams.emptyCursorForInitialFetch();
        }
        return cursorParams;
    }

    /**
     * Resets the cursors for all four feeds, both cached-id settings and lists, and the in-memory
     * maps and flags, then deletes all rows of the PostIdToType and Posts tables.
     */
    public void clearAll() {
        cursorParamsSettingsHelper.resetCursorParams(popularCursorParamsSetting);
        cursorParamsSettingsHelper.resetCursorParams(friendsCursorParamsSetting);
        cursorParamsSettingsHelper.resetCursorParams(meCursorParamsSetting);
        cursorParamsSettingsHelper.resetCursorParams(featuredCursorParamsSetting);

        feedCachedIdsPopularSetting.set(null);
        feedCachedIdsFriendsSetting.set(null);
        // Nulling the lists makes the next ensureCachedIdsListIsLoadedForType read the now-null
        // settings and start with empty lists.
        friendsPostIds = null;
        popularPostIds = null;

        cachedPosts.clear();
        // The per-type maps are emptied outright rather than re-seeded, so they hold no keys
        // afterwards.
        cachedPostsByType.clear();
        fetchedFromDiskByType.clear();
        fetchedFromDisk = false;

        CursorList<PostToType> diskPostToTypes = Query.many(PostToType.class, "select * from PostIdToType").get();
        ModelList.from(diskPostToTypes).deleteAll();
        diskPostToTypes.close();

        CursorList<Post> diskPosts = Query.many(Post.class, "select * from Posts").get();
        ModelList.from(diskPosts).deleteAll();
        diskPosts.close();
    }

    /**
     * When the hash is not in the cache, subscribers still get a placeholder Post carrying only
     * that id. Otherwise the post's feed-type links and row are deleted, it is dropped from
     * memory, and the real instance is emitted.
     */
    public void deletePost(DeletePostReply deletePostReply) {
        ensureAllFetchedFromDisk();
        Post postById = getPostById(new PostId(deletePostReply.hash));
        if (postById == null) {
            postDeletedObservable.onNext(new Post(new PostId(deletePostReply.hash)));
        } else {
            // Deletes the PostToType row only for feeds whose cached list contains this post.
            for (PostFeedType postFeedType : cachedPostsByType.keySet()) {
                if (cachedPostsByType.containsKey(postFeedType)
                        && cachedPostsByType.get(postFeedType).contains(postById)) {
                    new PostToType(postById.internalId, postFeedType).delete();
                    cachedPostsByType.get(postFeedType).remove(postById);
                }
            }
            postById.delete();
            cachedPosts.remove(postById.id);
            postDeletedObservable.onNext(postById);
        }
    }

    /**
     * Newer posts go to the front of the id list in reply order, so a reply [A,B] on top of [C]
     * gives [A,B,C]. The FRIENDS or FEATURED list must already be loaded, because those fields
     * start null. A null or empty reply changes nothing.
     */
    public List<Post> addNewerPosts(PostFeedType type, PostsReply postsReply) {
        List<Post> returnPosts = new ArrayList<>();
        if (postsReply.posts != null && !postsReply.posts.isEmpty()) {
            ensureAllFetchedFromDisk();
            List<Long> newPostIds = new ArrayList<>(postsReply.posts.size());
            for (Post post : postsReply.posts) {
                Post cachedPost = getOrAddPostFromCache(post);
                // Each incoming post's metadata overrides the cached copy and fires a
                // metadata-changed event.
                updatePostWithNewMetadata(cachedPost.id, post.metadata);
                returnPosts.add(cachedPost);
                newPostIds.add(cachedPost.internalId);
            }
            // FEATURED ids are kept in popularPostIds, the same list maybeGetCachedPostsForType
            // reads for FEATURED; POPULAR and ME keep no id list.
            if (type == PostFeedType.FRIENDS) {
                friendsPostIds.addAll(0, newPostIds);
            } else if (type == PostFeedType.FEATURED) {
                popularPostIds.addAll(0, newPostIds);
            }
            saveCachedIdsListForType(type);
            CursorParams cursorParams = getCursorSetting(type);
            // The start always moves to the reply's start, while the end is adopted only when none
            // is known yet (null or "-1"). With stored start 40 and end 12 and a reply of 55/41,
            // the result is start 55, end 12.
            cursorParams = CursorParams.withUpdatedStart(cursorParams, postsReply.cursorParams.cursorStart);
            if (cursorParams.cursorEnd == null || cursorParams.cursorEnd.equals("-1")) {
                cursorParams = CursorParams.withUpdatedEnd(cursorParams, postsReply.cursorParams.cursorEnd);
            }
            updateAndStoreCursorSetting(type, cursorParams);
        }
        return returnPosts;
    }

    public List<Post> addOlderPosts(PostFeedType type, PostsReply postsReply) {
        List<Post> returnPosts = new ArrayList<>();
        if (postsReply.posts != null && !postsReply.posts.isEmpty()) {
            ensureAllFetchedFromDisk();
            List<Long> newPostIds = new ArrayList<>(postsReply.posts.size());
            for (Post post : postsReply.posts) {
                Post cachedPost = getOrAddPostFromCache(post);
                updatePostWithNewMetadata(cachedPost.id, post.metadata);
                returnPosts.add(cachedPost);
                newPostIds.add(cachedPost.internalId);
            }
            // Older posts are appended to the tail of the list.
            if (type == PostFeedType.FRIENDS) {
                friendsPostIds.addAll(newPostIds);
            } else if (type == PostFeedType.FEATURED) {
                popularPostIds.addAll(newPostIds);
            }
            saveCachedIdsListForType(type);
            CursorParams cursorParams = getCursorSetting(type);
            // Mirror of the newer path: the end always follows the reply, and the start is taken
            // only if unset. A stored start 40 and end 12 with a reply of 11/2 becomes start 40,
            // end 2.
            cursorParams = CursorParams.withUpdatedEnd(cursorParams, postsReply.cursorParams.cursorEnd);
            if (cursorParams.cursorStart == null || cursorParams.cursorStart.equals("-1")) {
                cursorParams = CursorParams.withUpdatedStart(cursorParams, postsReply.cursorParams.cursorStart);
            }
            updateAndStoreCursorSetting(type, cursorParams);
        }
        return returnPosts;
    }

    /**
     * Serves the first page, up to ten posts, of a friends or featured feed, loading the id list
     * from settings first. If any id in the page is missing from memory, the whole page is queried
     * from disk once. Ids still missing after that are logged and skipped, so fewer than ten may
     * come back. With 25 stored ids, only the first 10 are used.
     */
    public List<Post> getInitialCachedPostsForType(PostFeedType type) {
        ensureCachedIdsListIsLoadedForType(type);
        List<Post> returnPosts = new ArrayList<>();
        if (type == PostFeedType.FRIENDS) {
            if (!friendsPostIds.isEmpty()) {
                // subList is a view into the id list and is only read here.
                List<Long> postIds = friendsPostIds.subList(0, Math.min(10, friendsPostIds.size()));
                boolean allCached = true;
                for (Long postId : postIds) {
                    Post post = getPostByInternalId(postId);
                    if (post == null) {
                        allCached = false;
                        break;
                    }
                }
                if (!allCached) {
                    ensurePostsWithIdsAreCached(postIds);
                }
                for (Long postId : postIds) {
                    Post post = getPostByInternalId(postId);
                    if (post != null) {
                        returnPosts.add(post);
                    } else {
                        Crashlytics.logException(new IllegalStateException("Post was not cached. Maybe was deleted"));
                    }
                }
            } else {
                return returnPosts;
            }
        } else if (type == PostFeedType.FEATURED) {
            if (!popularPostIds.isEmpty()) {
                List<Long> postIds = popularPostIds.subList(0, Math.min(10, popularPostIds.size()));
                boolean allCached = true;
                for (Long postId : postIds) {
                    Post post = getPostByInternalId(postId);
                    if (post == null) {
                        allCached = false;
                        break;
                    }
                }
                if (!allCached) {
                    ensurePostsWithIdsAreCached(postIds);
                }
                for (Long postId : postIds) {
                    Post post = getPostByInternalId(postId);
                    if (post != null) {
                        returnPosts.add(post);
                    } else {
                        Crashlytics.logException(new IllegalStateException("Post was not cached. Maybe was deleted"));
                    }
                }
            } else {
                return returnPosts;
            }
        } else {
            // Other feed types have no cached id list and are rejected.
            throw new IllegalStateException("Not supported");
        }
        return returnPosts;
    }

    /**
     * Returns up to 10 posts that follow lastPostId in the type's cached ids (popularPostIds for
     * FEATURED, friendsPostIds otherwise). The loop leaves
     * startingPostIndex one past the matching position. With ids [5,7,9,11] and lastPostId 7 the
     * index is 2, so ids 9 and 11 come back. If lastPostId is absent the index equals the size and
     * the result is empty.
     */
    public List<Post> maybeGetCachedPostsForType(PostFeedType type, long lastPostId) {
        // The list is used as it is and not loaded here, so ensureCachedIdsListIsLoadedForType
        // must already have run for it.
        List<Long> typePostIds = type == PostFeedType.FEATURED ? popularPostIds : friendsPostIds;
        int startingPostIndex = 0;
        for (Long cachedPostId : typePostIds) {
            startingPostIndex++;
            if (cachedPostId == lastPostId) {
                break;
            }
        }
        List<Post> returnPosts = new ArrayList<>();
        if (startingPostIndex < typePostIds.size()) {
            List<Long> postIds = typePostIds.subList(startingPostIndex,
                                                        Math.min(startingPostIndex + 10, typePostIds.size()));
            boolean allCached = true;
            for (Long postId : postIds) {
                Post post = getPostByInternalId(postId);
                if (post == null) {
                    allCached = false;
                    break;
                }
            }
            // A missing post triggers one disk query for the whole slice; posts still missing are
            // skipped without logging, unlike on the initial page.
            if (!allCached) {
                ensurePostsWithIdsAreCached(postIds);
            }
            for (Long postId : postIds) {
                Post post = getPostByInternalId(postId);
                if (post != null) {
                    returnPosts.add(post);
                }
            }
        } else {
            return returnPosts;
        }
        return returnPosts;
    }

    /**
     * Loads lazily: a non-null list counts as loaded and returns at once. The empty list is
     * assigned before parsing, so a missing setting or a JSON error leaves an empty list that is
     * not retried until clearAll nulls it. The setting holds a JSON array such as [42,17,9].
     */
    public void ensureCachedIdsListIsLoadedForType(PostFeedType type) {
        List<Long> refToCachedIdsList;
        String feedCachedIdsString;
        if (type == PostFeedType.FRIENDS) {
            if (friendsPostIds != null) {
                return;
            }
            friendsPostIds = new ArrayList<>();
            refToCachedIdsList = friendsPostIds;
            feedCachedIdsString = feedCachedIdsFriendsSetting.get();
        } else if (type == PostFeedType.FEATURED) {
            if (popularPostIds != null) {
                return;
            }
            popularPostIds = new ArrayList<>();
            refToCachedIdsList = popularPostIds;
            feedCachedIdsString = feedCachedIdsPopularSetting.get();
        } else {
            throw new IllegalStateException("Unsupported postFeedType for cachedIds");
        }
        if (feedCachedIdsString != null) {
            try {
                List<Long> tempList = objectMapper.readValue(feedCachedIdsString,
                        objectMapper.getTypeFactory().constructCollectionType(List.class, Long.class));
                refToCachedIdsList.addAll(tempList);
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Serializes the whole current list, for example [42,17,9], over the previous value; types
     * other than FRIENDS and FEATURED write nothing. A serialization error is logged and the old
     * setting is kept.
     */
    public void saveCachedIdsListForType(PostFeedType postFeedType) {
        try {
            if (postFeedType == PostFeedType.FRIENDS) {
                String serializedList = objectMapper.writeValueAsString(friendsPostIds);
                feedCachedIdsFriendsSetting.set(serializedList);
            } else if (postFeedType == PostFeedType.FEATURED) {
                String serializedList = objectMapper.writeValueAsString(popularPostIds);
                feedCachedIdsPopularSetting.set(serializedList);
            }
        } catch (JsonProcessingException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Fetches the given internal ids with one IN query, so ids [3,8,12] give "internal_id in
     * (3,8,12)". Only rows not already cached are added, which keeps existing instances shared.
     * Callers pass only non-empty slices.
     */
    private synchronized void ensurePostsWithIdsAreCached(List<Long> postIds) {
        StringBuilder inClauseBuilder = new StringBuilder(50);
        for (Long postId : postIds) {
            if (inClauseBuilder.length() > 0) {
                inClauseBuilder.append(",");
            }
            inClauseBuilder.append(postId);
        }
        CursorList<Post> diskPosts = Query.many(Post.class,
                "select * from Posts where internal_id in (" + inClauseBuilder.toString() + ")").get();
        for (Post diskPost : diskPosts) {
            Post cachedPost = cachedPosts.get(diskPost.id);
            if (cachedPost == null) {
                cachedPosts.put(diskPost.id, diskPost);
            }
        }
        diskPosts.close();
    }

    /**
     * Writes through to the database; being synchronized, the save runs in turn with the other
     * synchronized methods on this instance.
     */
    private synchronized void savePost(Post post) {
        post.save();
    }
}
