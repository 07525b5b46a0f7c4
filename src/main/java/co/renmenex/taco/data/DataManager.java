/*
 * Turns the blocking calls of the per-area data managers and the REST service into Rx
 * subscriptions, and keeps the device location for location-based requests. Each public request
 * wraps its work in a Work lambda. io() runs that lambda once per subscription on the io
 * scheduler. run() moves delivery to the main thread and subscribes, and runWrapped() first turns
 * a SuperRequestException into a ResponseWrapper value. The token is read inside each lambda, so a
 * request uses the token current when it runs, not when it was made. Location fixes come in
 * through the listener or the currentLocation fallback, are shared through lastLocation, and are
 * sent to the server no more often than the persisted interval.
 */
package co.renmenex.taco.data;

import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import co.renmenex.taco.database.SuperDbHelper;
import co.renmenex.taco.errors.ResponseWrapper;
import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.AppBetaInfo;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.CommentId;
import co.renmenex.taco.model.CountryInfo;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.DeletePostReply;
import co.renmenex.taco.model.DeviceToken;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.FacebookAuthCredsForPost;
import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.ImageMagicReply;
import co.renmenex.taco.model.ImageNoMagicReply;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.LocalImageId;
import co.renmenex.taco.model.NearbyLocation;
import co.renmenex.taco.model.NearbyPostsReply;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.PlacesReply;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostFeedType;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostTheme;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.ProfileReply;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.TacoConfig;
import co.renmenex.taco.model.Theme;
import co.renmenex.taco.model.TumblrAuthCredsForPost;
import co.renmenex.taco.model.TwitterAuthCredsForPost;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserMetadata;
import co.renmenex.taco.model.UserSetting;
import co.renmenex.taco.model.UserSettingReply;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.LastAPILocationUpdateTimeMs;
import co.renmenex.taco.settings.LongLocalSetting;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.seltefen.taco.data.R;
import com.seltefen.urchin.util.EmptyAction;
import com.seltefen.urchin.util.ImageFileHelper;
import com.seltefen.urchin.util.ImageProcessingHelper;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import se.emilsjolander.sprinkles.Sprinkles;

/**
 * The one entry point the screens use. Each call runs the blocking manager or service work on the
 * io scheduler with the stored token and delivers the result or error on the main thread.
 * Callbacks that take a ResponseWrapper get a server error reply wrapped through the result
 * callback; all other callbacks get errors through the error callback.
 */
@Singleton
public class DataManager {
    // The server hears about a new location at most this often.
    private static final long LOCATION_API_INTERVAL_MS = 10 * 60 * 1000;

    /**
     * Like Callable, but it may throw any Throwable, so lambdas can call service methods, json()
     * and uploadImage() without catching their checked exceptions.
     */
    private interface Work<T> {
        T call() throws Throwable;
    }

    /**
     * Per-area delegates; request work reaches them only from io-scheduler lambdas, while the
     * observe methods subscribe on them directly from the caller's thread.
     */
    private final UserDataManager userDataManager;
    private final PostDataManager postDataManager;
    private final PostResponsesDataManager postResponsesDataManager;
    private final CommentDataManager commentDataManager;
    private final NotificationDataManager notificationDataManager;
    private final FriendsDataManager friendsDataManager;
    private final ProfileDataManager profileDataManager;
    private final ImageSearchManager imageSearchManager;
    private final ConfigManager configManager;
    private final PhotosDataManager photosDataManager;
    /**
     * Used directly for endpoints that no delegate here wraps: user search, device token, image
     * upload, post and bio post writes, link scraping, places and location.
     */
    private final TacoService tacoService;
    /**
     * Serialises place, theme and share credentials into the JSON strings that createPost and the
     * bio post calls pass as single arguments.
     */
    private final ObjectMapper objectMapper;
    private final ImageFileHelper imageFileHelper;
    private final ImageProcessingHelper imageProcessingHelper;
    private final LocationManager locationManager;
    /**
     * Holds the time of the last location sent to the server, in milliseconds since the epoch; 0
     * means none, so the next fix is sent at once.
     */
    private final LongLocalSetting lastApiLocationUpdateTimeMs;
    private final GoogleCloudMessaging googleCloudMessaging;
    private final Resources resources;

    /**
     * Written by the listener on the main looper and by currentLocation on io threads, and read on
     * io threads, so it is volatile to keep writes visible across them.
     */
    private volatile Location lastLocation;
    /**
     * Stops maybeStartLocationUpdates from registering the listener a second time; only the start
     * and stop methods change it.
     */
    private boolean locationUpdatesOn;
    /**
     * Registered on the main looper, so onNewLocation runs on the main thread for live fixes;
     * provider status callbacks need nothing.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            onNewLocation(location);
        }

        @Override public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override public void onProviderEnabled(String provider) {
        }

        @Override public void onProviderDisabled(String provider) {
        }
    };

    /**
     * A single instance is injected; superDbHelper is not kept, because it is needed only for the
     * setup steps at the end.
     */
    @Inject
    public DataManager(UserDataManager userDataManager, PostDataManager postDataManager,
                       PostResponsesDataManager postResponsesDataManager, CommentDataManager commentDataManager,
                       NotificationDataManager notificationDataManager, FriendsDataManager friendsDataManager,
                       ProfileDataManager profileDataManager, ImageSearchManager imageSearchManager,
                       ConfigManager configManager, PhotosDataManager photosDataManager, TacoService tacoService,
                       ObjectMapper objectMapper, ImageFileHelper imageFileHelper,
                       ImageProcessingHelper imageProcessingHelper, LocationManager locationManager,
                       @LastAPILocationUpdateTimeMs LongLocalSetting lastApiLocationUpdateTimeMs,
                       GoogleCloudMessaging googleCloudMessaging, Resources resources, SuperDbHelper superDbHelper) {
        this.userDataManager = userDataManager;
        this.postDataManager = postDataManager;
        this.postResponsesDataManager = postResponsesDataManager;
        this.commentDataManager = commentDataManager;
        this.notificationDataManager = notificationDataManager;
        this.friendsDataManager = friendsDataManager;
        this.profileDataManager = profileDataManager;
        this.imageSearchManager = imageSearchManager;
        this.configManager = configManager;
        this.photosDataManager = photosDataManager;
        this.tacoService = tacoService;
        this.objectMapper = objectMapper;
        this.imageFileHelper = imageFileHelper;
        this.imageProcessingHelper = imageProcessingHelper;
        this.locationManager = locationManager;
        this.lastApiLocationUpdateTimeMs = lastApiLocationUpdateTimeMs;
        this.googleCloudMessaging = googleCloudMessaging;
        this.resources = resources;
        // The containers query the database, and they are only reached through this class.
        superDbHelper.initialize();
        // Opening runs the migration now, before a container reads the settings it clears.
        Sprinkles.getDatabase();
    }

    // Threading

    private static <T> Observable<T> io(final Work<T> work) {
        // Nothing runs until subscription, and then the work runs once and emits either one value
        // followed by completion or one error.
        return Observable.create((Observable.OnSubscribe<T>) subscriber -> {
            try {
                T result = work.call();
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Throwable t) {
                // Service methods that don't declare SuperRequestException get it wrapped.
                subscriber.onError(t instanceof UndeclaredThrowableException && t.getCause() != null ? t.getCause() : t);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Callbacks run on the main thread. Unsubscribing stops delivery, but once the work lambda has
     * started, it does not check for this and runs to its end.
     */
    private static <T> Subscription run(Work<T> work, Action1<? super T> onNext, Action1<Throwable> onError) {
        return io(work).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /**
     * A SuperRequestException becomes a normal emission built with forError(e.errorReply), so the
     * caller sees a server error reply as a value. Any other throwable still goes to onError.
     */
    private static Subscription runWrapped(final Work<?> work, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return run(() -> {
            try {
                return ResponseWrapper.forSuccess(work.call());
            } catch (SuperRequestException e) {
                return ResponseWrapper.forError(e.errorReply);
            }
        }, onNext, onError);
    }

    /**
     * Read at execution time on the io thread; it may be null before log-in, which onNewLocation
     * checks for.
     */
    private AuthToken token() {
        return userDataManager.getAuthToken();
    }

    /**
     * A null value stays null instead of becoming the JSON text null, so optional arguments such
     * as a missing place or missing credentials remain absent.
     */
    private String json(Object value) throws Exception {
        return value == null ? null : objectMapper.writeValueAsString(value);
    }

    // Account

    public Subscription logInUser(String email, String password, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        // The calls made before log-in pass no token. Success or a server error reply reaches
        // onNext as a ResponseWrapper.
        return runWrapped(() -> userDataManager.login(email, password), onNext, onError);
    }

    public Subscription createUser(String email, String password, String name, String username, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.create(email, password, name, username), onNext, onError);
    }

    public Subscription validateSignUpInput(String username, String email, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.validateSignUpInput(username, email), onNext, onError);
    }

    public Subscription requestPasswordReset(String email, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.resetPassword(email), onNext, onError);
    }

    /**
     * The account updates below need the current token and, like the ones above, report server
     * error replies through the wrapper.
     */
    public Subscription updateUsername(String password, String username, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.updateUsername(password, username, token()), onNext, onError);
    }

    public Subscription updateName(String displayName, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.updateName(displayName, token()), onNext, onError);
    }

    public Subscription updatePassword(String oldPass, String newPass, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.updatePassword(oldPass, newPass, token()), onNext, onError);
    }

    public Subscription updateEmail(String password, String email, Action1<ResponseWrapper> onNext, Action1<Throwable> onError) {
        return runWrapped(() -> userDataManager.updateEmail(password, email, token()), onNext, onError);
    }

    public Subscription refreshMeUser(Action1<Boolean> onNext, Action1<Throwable> onError) {
        // Gives true when a refreshed user came back and false when the delegate returned null.
        return run(() -> userDataManager.refreshMeUser(token()) != null, onNext, onError);
    }

    /**
     * Uploads the picture as the user's profile image. The given post, if any, shows the new image
     * at once.
     */
    public Subscription setProfile(DisplayImage displayImage, PostId postId, Action1<Boolean> onNext, Action1<Throwable> onError) {
        return run(() -> {
            String path = userDataManager.setProfile(token(), displayImage);
            // A null postId skips the post update; the profile upload has already taken place
            // either way.
            if (postId != null) {
                // Runs only after the upload returned its path. If this step throws, the new image
                // is already stored on the server but the error still goes to onError.
                postDataManager.updatePostWithNewUserProfileUrl(postId, path);
            }
            return true;
        }, onNext, onError);
    }

    public Subscription fetchSuggestedUserList(Action1<UsersReply> onNext, Action1<Throwable> onError) {
        // The user lists are fetched with the current token and are handed on unchanged.
        return run(() -> userDataManager.fetchSuggestedUserList(token()), onNext, onError);
    }

    public Subscription getUserList(UserDataManager.UserFetchType type, GenericHashId hashId, CursorParams cursorParams, Action1<UsersReply> onNext, Action1<Throwable> onError) {
        return run(() -> userDataManager.getUserList(type, hashId, cursorParams, token()), onNext, onError);
    }

    public Subscription queryForUsers(String query, Action1<UsersReply> onNext, Action1<Throwable> onError) {
        // This search goes straight to the service, with no delegate and no caching step in
        // between.
        return run(() -> tacoService.queryForUsers(token(), query), onNext, onError);
    }

    /**
     * Log-out: empties every stored and cached account value.
     */
    public Subscription clear(Action1<Boolean> onNext, Action1<Throwable> onError) {
        // Runs on an io thread, and each clear() call runs in turn. If one throws, the later ones
        // are skipped and the error goes to onError.
        return run(() -> {
            userDataManager.clear();
            postDataManager.clear();
            notificationDataManager.clear();
            friendsDataManager.clear();
            configManager.clear();
            // Resetting the timestamp to 0 makes now minus 0 at least the interval, so the first
            // location fix after the next log-in is sent at once.
            lastApiLocationUpdateTimeMs.set(0L);
            return true;
        }, onNext, onError);
    }

    public Subscription updateDeviceToken(Action1<Boolean> onNext, Action1<Throwable> onError) {
        // register() blocks on the network, which is why it runs inside the io work and not on the
        // caller's thread.
        return run(() -> {
            // The sender id DataModule binds as @Named("gcmSenderId"); this reflective binding can't
            // ask for that key on this JVM, whose annotation strings differ from the generated ones.
            String registrationId = googleCloudMessaging.register(resources.getString(R.string.gcm_sender_id));
            // Sends the registration id from the line above under the current token; an error from
            // either step goes to onError.
            tacoService.updateDeviceToken(token(), new DeviceToken(registrationId));
            return true;
        }, onNext, onError);
    }

    // Posts

    // The cached id lists must be loaded before posts are added to them or paged from them; the
    // cached paging walks the friends list for every type but FEATURED.
    private void ensureCachedIds(PostFeedType type) {
        // For type FRIENDS this loads the friends list. For FEATURED it loads the friends list and
        // then the featured list; other types need only the friends list.
        postDataManager.postContainer.ensureCachedIdsListIsLoadedForType(PostFeedType.FRIENDS);
        if (type == PostFeedType.FEATURED) {
            postDataManager.postContainer.ensureCachedIdsListIsLoadedForType(type);
        }
    }

    /**
     * Emits the cached first page, then the newer posts from the server, then completes.
     */
    public Subscription loadOlderPostsAndFetchNewer(PostFeedType type, Action1<PostsReply> onNext, Action1<Throwable> onError, Action0 onCompleted) {
        // concat subscribes to the network fetch only after the cache read completes. onNext
        // therefore sees the cached page first and the newer posts second, and then onCompleted
        // runs. If the cache read fails, the fetch never starts and onError fires.
        return Observable.concat(io(() -> postDataManager.loadInitialPostsFromCache(type)).observeOn(AndroidSchedulers.mainThread()), io(() -> {
            ensureCachedIds(type);
            return postDataManager.fetchNewerPosts(type, token());
        }).observeOn(AndroidSchedulers.mainThread())).subscribe(onNext, onError, onCompleted);
    }

    public Subscription fetchNewerPosts(PostFeedType type, Action1<PostsReply> onNext, Action1<Throwable> onError) {
        // Loads the cached id lists before fetching, as the fetch may add posts to them.
        return run(() -> {
            ensureCachedIds(type);
            return postDataManager.fetchNewerPosts(type, token());
        }, onNext, onError);
    }

    public Subscription fetchOlderPosts(PostFeedType type, long lastInternalId, Action1<PostsReply> onNext, Action1<Throwable> onError) {
        // lastInternalId is the paging cursor passed through to the delegate, with the cached id
        // lists loaded first.
        return run(() -> {
            ensureCachedIds(type);
            return postDataManager.fetchOlderPosts(type, token(), lastInternalId);
        }, onNext, onError);
    }

    public Subscription fetchNearbyPosts(Action1<NearbyPostsReply> onNext, Action1<Throwable> onError) {
        return run(() -> {
            // Read at execution time. When no fix is known yet, the IllegalStateException goes to
            // onError and no request is made.
            Location location = currentLocation();
            if (location == null) {
                throw new IllegalStateException("No location known yet");
            }
            PostsReply reply = postDataManager.fetchNearbyPosts(location.getLatitude(), location.getLongitude(), token());
            // The coordinates used are stored in the reply so that later pages can reuse them.
            return new NearbyPostsReply(reply.posts, reply.cursorParams,
                    new NearbyLocation(location.getLatitude(), location.getLongitude()));
        }, onNext, onError);
    }

    public Subscription fetchOlderNearbyPosts(CursorParams cursorParams, NearbyLocation location, Action1<NearbyPostsReply> onNext, Action1<Throwable> onError) {
        return run(() -> {
            // Pages with the location from the first reply, not the current one, so a moving
            // device still gets one consistent set of results.
            PostsReply reply = postDataManager.fetchNearbyOlderPosts(cursorParams, location.latitude, location.longitude, token());
            return new NearbyPostsReply(reply.posts, reply.cursorParams, location);
        }, onNext, onError);
    }

    public Subscription fetchPost(String postHash, Action1<Post> onNext, Action1<Throwable> onError) {
        // Looks the post up by its hash string; the cached copy is handled by the delegate.
        return run(() -> postDataManager.fetchPost(postHash, token()), onNext, onError);
    }

    /**
     * Refreshes the cached copy of the post; the result is not handed to anyone.
     */
    public Subscription fetchPostAndForget(PostId postId) {
        // The PostId's string form serves as the hash, and the result and any error are thrown
        // away.
        return run(() -> postDataManager.fetchPost(postId.toString(), token()), EmptyAction.empty(), EmptyAction.emptyThrowable());
    }

    public Subscription deletePost(PostId postId, Action1<DeletePostReply> onNext, Action1<Throwable> onError) {
        // The server delete runs first. The local responses are dropped only if it did not throw,
        // so a failed delete leaves them in place.
        return run(() -> {
            DeletePostReply reply = postDataManager.deletePost(postId, token());
            postResponsesDataManager.deletePost(postId);
            return reply;
        }, onNext, onError);
    }

    public Subscription heartPost(PostId postId, boolean mark, Action1<Boolean> onNext, Action1<Throwable> onError) {
        // The mark flag is passed through; the result is true when the delegate returned a reply,
        // false on null.
        return run(() -> postDataManager.heartPost(postId, mark, token()) != null, onNext, onError);
    }

    public Subscription flagPost(PostId postId, boolean mark, Action1<Boolean> onNext, Action1<Throwable> onError) {
        return run(() -> postDataManager.flagPost(postId, mark, token()) != null, onNext, onError);
    }

    public Subscription heartBioPost(PostId bioPostId, boolean mark, Action1<Boolean> onNext, Action1<Throwable> onError) {
        return run(() -> postDataManager.heartBioPost(bioPostId, mark, token()) != null, onNext, onError);
    }

    public Subscription executePostSearch(String query, Action1<List<Post>> onNext, Action1<Throwable> onError) {
        // Only the post list is handed on, and the reply's paging cursor is dropped.
        return run(() -> postDataManager.executePostSearch(query, token()).posts, onNext, onError);
    }

    public Subscription observeDeletedPosts(Action1<Post> onNext) {
        // The observe methods do not switch threads here; callbacks run on whatever thread the
        // delegate emits on.
        return postDataManager.observeDeletedPosts(onNext);
    }

    public Subscription observePostMetadataChanges(Action1<PostId> onNext) {
        return postDataManager.observePostMetadataChanges(onNext);
    }

    /**
     * Uploads a local image and gives its server file name. A web image is not uploaded; its URL
     * goes to imageUrl[0] instead.
     */
    private String uploadImage(AuthToken token, Uri image, String[] imageUrl) throws Exception {
        // The prefix check covers both http and https. A URI with no scheme, or with another
        // scheme such as content or file, is resized and uploaded.
        if (image.getScheme() != null && image.getScheme().startsWith("http")) {
            // For example, an https image URI gives imageUrl[0] equal to that URI and a null file
            // name. A content URI instead gives a server file name and leaves imageUrl[0] null.
            imageUrl[0] = image.toString();
            return null;
        }
        // A temporary output file named for posts; it holds the resized JPEG only while the upload
        // runs.
        File file = imageFileHelper.getSuperOutputImageFile("post");
        try {
            // Scales the image to COMPOSE_DESIRED_WIDTH before upload, writing the result into the
            // temporary file.
            imageProcessingHelper.resizeFileAtUriToDesiredSize(image, file, ImageProcessingHelper.COMPOSE_DESIRED_WIDTH);
            // The token travels as a text part of the multipart upload beside the JPEG part, and
            // only the file name of the reply is kept.
            return tacoService.postImage(new TypedString(token.toString()), new TypedFile("image/jpeg", file)).fileName;
        } finally {
            // Deletes the temporary file whether the upload succeeded or threw; the file name has
            // already been read by then.
            file.delete();
        }
    }

    private String themeJson(Theme theme, Superlative superlative) throws Exception {
        // The superlative's theme is included only when a superlative was chosen; otherwise that
        // part is null.
        return json(new PostTheme(theme, superlative == null ? null : superlative.theme));
    }

    /**
     * Creates a post, or a response to parent when it is not null. The Instagram share happens on
     * the device, so that flag is not sent.
     */
    public Subscription createPost(Post parent, String text, Superlative superlative, String signingText, Uri image,
                                   Place place, Link link, boolean anonymous, Theme theme,
                                   TwitterAuthCredsForPost twitterCreds, FacebookAuthCredsForPost facebookCreds,
                                   TumblrAuthCredsForPost tumblrCreds, boolean instagramShare,
                                   Action1<Post> onNext, Action1<Throwable> onError) {
        return run(() -> {
            AuthToken token = token();
            // A one-slot array that uploadImage fills when the image is a web URL, since a lambda
            // cannot assign a local variable.
            String[] imageUrl = new String[1];
            String fileName = uploadImage(token, image, imageUrl);
            // Exactly one of fileName and imageUrl[0] is set by uploadImage. A null parent makes
            // this a top-level post, and null place or credentials stay null through json().
            return tacoService.createPost(token, parent == null ? null : parent.id, text, superlative, signingText,
                    fileName, imageUrl[0], json(place), link, anonymous, themeJson(theme, superlative),
                    json(twitterCreds), json(facebookCreds), json(tumblrCreds));
        }, onNext, onError);
    }

    /**
     * Creates the user's bio post, or updates existing when it is not null. The result map holds
     * the owner's UserId under "userid".
     */
    public Subscription createBioPost(BioPost existing, String text, Superlative superlative, Uri image, Place place,
                                      Link link, Theme theme, Action1<Map<String, Object>> onNext, Action1<Throwable> onError) {
        return run(() -> {
            AuthToken token = token();
            String[] imageUrl = new String[1];
            String fileName = uploadImage(token, image, imageUrl);
            // A null existing post creates a new bio post; otherwise the existing post is updated
            // by its id.
            if (existing == null) {
                tacoService.createBioPost(token, text, superlative, fileName, imageUrl[0], json(place), link, themeJson(theme, superlative));
            } else {
                tacoService.updateBioPost(existing.id, token, text, superlative, fileName, imageUrl[0], json(place), link, themeJson(theme, superlative));
            }
            // The service reply is not used; the owner's id comes from the stored user, read after
            // the write succeeded. The returned map is immutable.
            return Collections.<String, Object>singletonMap("userid", userDataManager.getUser().id);
        }, onNext, onError);
    }

    public Subscription deleteBioPost(BioPost bioPost, Action1<Boolean> onNext, Action1<Throwable> onError) {
        // Hands on the reply's isDeleted flag as the result.
        return run(() -> tacoService.deleteBioPost(bioPost.id, token()).isDeleted, onNext, onError);
    }

    /**
     * Lets the server read the page behind url ahead of the post; the outcome is not reported.
     */
    public Subscription notifyServerToScapeLink(String url) {
        // Any error is discarded, so a failed scrape never reaches the screen.
        return run(() -> tacoService.scrapeLink(token(), url), EmptyAction.empty(), EmptyAction.emptyThrowable());
    }

    // Responses and comments

    /**
     * Responses and comments arrive through observeResponseChanges and observeCommentChanges.
     */
    public Subscription fetchPostResponses(PostId postId, Action1<Boolean> onNext, Action1<Throwable> onError) {
        return run(() -> {
            AuthToken token = token();
            // Responses are fetched before comments, one after the other. If the first fetch
            // throws, the comments are not fetched.
            postResponsesDataManager.fetchResponsesForPost(postId, token);
            commentDataManager.fetchCommentsForPost(postId, token);
            // True only signals that both fetches finished; the data itself reaches observers
            // through the change streams.
            return true;
        }, onNext, onError);
    }

    public Subscription observeResponseChanges(Action1<PostResponseContainer.ResponseNotification> onNext) {
        return postResponsesDataManager.observeResponseChanges(onNext);
    }

    /**
     * The comment is signed with the user's username and arrives through observeCommentChanges.
     */
    public Subscription createComment(PostId postId, String text) {
        // The username comes from the stored user at execution time. Errors are logged to
        // Crashlytics instead of reaching a caller, and the result is ignored.
        return run(() -> commentDataManager.createNewComment(postId, text, userDataManager.getUser().username, token()),
                EmptyAction.empty(), Crashlytics::logException);
    }

    public Subscription observeCommentChanges(Action1<CommentContainer.CommentNotification> onNext) {
        return commentDataManager.observeCommentChanges(onNext);
    }

    public Subscription observeCommentMetadataChanges(Action1<CommentId> onNext) {
        return commentDataManager.observeCommentMetadataChanges(onNext);
    }

    public Subscription heartComment(CommentId commentId, boolean mark, Action1<Boolean> onNext, Action1<Throwable> onError) {
        return run(() -> {
            // The reply is not inspected; reaching the next line means the call did not throw.
            commentDataManager.heartComment(commentId, mark, token());
            return true;
        }, onNext, onError);
    }

    // Notifications

    public Subscription fetchNotification(boolean isInitialFetch, Action1<Boolean> onNext, Action1<Throwable> onError) {
        // isInitialFetch is passed through. The result is true when the delegate returned a reply,
        // false on null.
        return run(() -> notificationDataManager.fetchNotifications(isInitialFetch, token()) != null, onNext, onError);
    }

    public Subscription observeNotificationAddChanges(Action1<List<CombinedNotification>> onNext) {
        return notificationDataManager.observeNotificationAddChanges(onNext);
    }

    // Friends and profiles

    public Subscription requestCodeForPhoneNumber(String phoneNumber, Action1<Boolean> onNext, Action1<Throwable> onError) {
        // Hands on only the reply's validated flag.
        return run(() -> friendsDataManager.requestCodeForPhoneNumber(token(), phoneNumber).validated, onNext, onError);
    }

    public Subscription validateCodeForPhoneNumber(String phoneNumber, String countryCode, String code, Action1<Boolean> onNext, Action1<Throwable> onError) {
        // The country code travels with the phone number and the code, and again only the
        // validated flag is handed on.
        return run(() -> friendsDataManager.validateCodeForPhoneNumber(token(), phoneNumber, countryCode, code).validated, onNext, onError);
    }

    public Subscription getCountryInfo(Action1<List<CountryInfo>> onNext, Action1<Throwable> onError) {
        return run(() -> friendsDataManager.getCountryInfoList(token()), onNext, onError);
    }

    public Subscription followFriend(UserId userId, Action1<UserMetadata> onNext, Action1<Throwable> onError) {
        // The returned UserMetadata carries the follow state after the change.
        return run(() -> friendsDataManager.followFriend(token(), userId), onNext, onError);
    }

    public Subscription unfollowFriend(UserId userId, Action1<UserMetadata> onNext, Action1<Throwable> onError) {
        return run(() -> friendsDataManager.unfollowFriend(token(), userId), onNext, onError);
    }

    public Subscription followUsers(List<User> users, Action1<List<UserMetadata>> onNext, Action1<Throwable> onError) {
        // Follows the whole list in one delegate call and returns one metadata entry per result of
        // that call.
        return run(() -> friendsDataManager.followUsers(token(), users), onNext, onError);
    }

    public Subscription matchFriends(Action1<UsersReply> onNext, Action1<Throwable> onError) {
        return run(() -> friendsDataManager.matchFriends(token()), onNext, onError);
    }

    public Subscription getFacebookFriends(String facebookToken, Action1<UsersReply> onNext, Action1<Throwable> onError) {
        // The third-party token is passed with the app's own token so the delegate can match
        // friends from that network.
        return run(() -> friendsDataManager.matchFacebookFriends(token(), facebookToken), onNext, onError);
    }

    public Subscription getTwitterFriends(String twitterToken, String twitterSecret, Action1<UsersReply> onNext, Action1<Throwable> onError) {
        return run(() -> friendsDataManager.matchTwitterFriends(token(), twitterToken, twitterSecret), onNext, onError);
    }

    public Subscription fetchProfile(UserId userId, Action1<ProfileReply> onNext, Action1<Throwable> onError) {
        return run(() -> profileDataManager.fetchProfileForUserId(token(), userId), onNext, onError);
    }

    public Subscription fetchRecentPosts(UserId userId, CursorParams cursorParams, Action1<PostsReply> onNext, Action1<Throwable> onError) {
        return run(() -> profileDataManager.fetchRecentPostsForUserId(token(), userId, cursorParams), onNext, onError);
    }

    // Images and places

    public Subscription getGalleryImages(Action1<List<LocalImageId>> onNext, Action1<Throwable> onError) {
        // Needs no token; the method reference fits Work because the call takes no arguments.
        return run(photosDataManager::getPhotos, onNext, onError);
    }

    public Subscription loadLocalFullSize(LocalImageId imageId, Action1<DisplayImage> onNext, Action1<Throwable> onError) {
        return run(() -> photosDataManager.loadLocalFullSize(imageId), onNext, onError);
    }

    public Subscription fetchMagicAndArtImages(String term, Action1<ImageMagicReply> onNext, Action1<Throwable> onError) {
        return run(() -> imageSearchManager.fetchMagicAndArtImages(term, token()), onNext, onError);
    }

    public Subscription fetchArtImages(Action1<ImageNoMagicReply> onNext, Action1<Throwable> onError) {
        // The delegate method name is used as it stands.
        return run(() -> imageSearchManager.fetcArtImages(token()), onNext, onError);
    }

    public Subscription fetchNoMagicImages(String term, Action1<ImageNoMagicReply> onNext, Action1<Throwable> onError) {
        return run(() -> imageSearchManager.fetchNoMagicImages(term, token()), onNext, onError);
    }

    /**
     * Places matching query, nearest first when a location is known.
     */
    public Subscription getPlaces(String query, Action1<PlacesReply> onNext, Action1<Throwable> onError) {
        return run(() -> {
            Location location = currentLocation();
            // Both coordinates are null together when no fix is known, even after currentLocation
            // has tried the last known fix.
            return tacoService.getPlaces(token(), query, location == null ? null : location.getLatitude(),
                    location == null ? null : location.getLongitude());
        }, onNext, onError);
    }

    // Config and settings

    public Subscription updateConfig(Action1<Boolean> onNext, Action1<Throwable> onError) {
        // True when the delegate returned a config, false on null; changes reach listeners through
        // observeConfigChanges.
        return run(() -> configManager.updateAppConfig(token()) != null, onNext, onError);
    }

    public Subscription observeConfigChanges(Action1<TacoConfig> onNext) {
        return configManager.observeConfigChanges(onNext);
    }

    public Subscription fetchLatestAppBetaInfo(Action1<List<AppBetaInfo>> onNext, Action1<Throwable> onError) {
        // Needs no token, unlike the other config calls.
        return run(configManager::getLatestAppBetaInfo, onNext, onError);
    }

    public Subscription fetchUserSettings(Action1<UserSettingReply> onNext, Action1<Throwable> onError) {
        return run(() -> configManager.fetchUserSettings(token()), onNext, onError);
    }

    public Subscription updateUserSetting(int type, boolean on, Action1<UserSetting> onNext, Action1<Throwable> onError) {
        // The setting type code and the on flag are passed through, and the updated setting is
        // returned.
        return run(() -> configManager.updateUserSetting(type, on, token()), onNext, onError);
    }

    // Location

    /**
     * Listens to the best enabled provider on the main looper. Does nothing when already
     * listening, when no provider is enabled or when location access is not granted.
     */
    public void maybeStartLocationUpdates() {
        // Must be called on a single thread, together with maybeStopLocationUpdates, because
        // locationUpdatesOn is a plain field.
        if (locationUpdatesOn) {
            return;
        }
        try {
            // An empty Criteria with enabledOnly set to true returns the best provider that is on,
            // or null when none is.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                return;
            }
            // Seeds lastLocation with the cached fix, so nearby posts and places work before the
            // first live update arrives.
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null) {
                onNewLocation(known);
            }
            // Updates come no more often than every ten minutes and after at least 100 metres of
            // movement. Delivery on the main looper makes this work from any calling thread.
            locationManager.requestLocationUpdates(provider, LOCATION_API_INTERVAL_MS, 100f, locationListener, Looper.getMainLooper());
            // Set only after registration succeeded, so a failed attempt can be tried again later.
            locationUpdatesOn = true;
        } catch (SecurityException e) {
            // Thrown when location permission is missing; it is logged, and the flag stays false.
            Crashlytics.logException(e);
        }
    }

    public void maybeStopLocationUpdates() {
        if (locationUpdatesOn) {
            // Unregisters the same listener instance that was registered; lastLocation keeps its
            // last value.
            locationManager.removeUpdates(locationListener);
            locationUpdatesOn = false;
        }
    }

    /**
     * Keeps the location for nearby posts and places, and sends it to the server when the last
     * update is older than LOCATION_API_INTERVAL_MS.
     */
    private void onNewLocation(Location location) {
        // Stored before the throttle check, so local features use the newest fix even when it is
        // not sent.
        lastLocation = location;
        long now = System.currentTimeMillis();
        // With no token, nothing is sent and the timestamp is left unchanged, so a fix after
        // log-in is sent at once.
        final AuthToken token = token();
        // For example, with the last send at 1,000,000 ms, a fix at 1,500,000 ms is 500,000 ms
        // later, below 600,000, so it is not sent. A fix at 1,600,000 ms is exactly 600,000 ms
        // later and is sent.
        if (token != null && now - lastApiLocationUpdateTimeMs.get(0L) >= LOCATION_API_INTERVAL_MS) {
            // Updated before the request runs, so a failed send still counts and the next try
            // waits a full interval.
            lastApiLocationUpdateTimeMs.set(now);
            // The send runs in the background; its result is ignored and errors are only logged.
            run(() -> tacoService.updateLocation(token, location.getLatitude(), location.getLongitude()),
                    EmptyAction.empty(), Crashlytics::logException);
        }
    }

    private Location currentLocation() {
        // Falls back to the provider's last known fix only while no fix has been stored yet; runs
        // on the io thread of the calling request.
        if (lastLocation == null) {
            try {
                String provider = locationManager.getBestProvider(new Criteria(), true);
                if (provider != null) {
                    lastLocation = locationManager.getLastKnownLocation(provider);
                }
            } catch (SecurityException e) {
                // Without permission, the fallback is skipped and null is returned.
                Crashlytics.logException(e);
            }
        }
        // May still be null, which fetchNearbyPosts turns into an error and getPlaces into null
        // coordinates.
        return lastLocation;
    }
}
