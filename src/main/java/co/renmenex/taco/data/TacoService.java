/*
 * Retrofit builds the implementation from these annotations, which fix each call's verb, path and
 * how every argument travels: as a path segment, a query parameter, a url-encoded form field or a
 * multipart part. Values other than TypedString and TypedFile parts are sent through
 * String.valueOf, so model types such as AuthToken, UserId or MarkType appear as their toString. A
 * null query or form value is left out of the request, while a null path value fails the call
 * before anything is sent. Replies are turned into the model types by the RestAdapter's converter.
 */
package co.renmenex.taco.data;

import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.CodeReply;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.CommentId;
import co.renmenex.taco.model.CommentMetadata;
import co.renmenex.taco.model.CommentsReply;
import co.renmenex.taco.model.CountryListReply;
import co.renmenex.taco.model.CursorDirection;
import co.renmenex.taco.model.DeletePostReply;
import co.renmenex.taco.model.DeviceToken;
import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.GenericSuccessReply;
import co.renmenex.taco.model.GenericValidReply;
import co.renmenex.taco.model.ImageMagicReply;
import co.renmenex.taco.model.ImageNoMagicReply;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.LocationsReply;
import co.renmenex.taco.model.MarkType;
import co.renmenex.taco.model.NotificationReply;
import co.renmenex.taco.model.PlacesReply;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostFeedType;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostMetadata;
import co.renmenex.taco.model.PostUpdateReply;
import co.renmenex.taco.model.PostsReply;
import co.renmenex.taco.model.ProfileReply;
import co.renmenex.taco.model.Superlative;
import co.renmenex.taco.model.TacoConfig;
import co.renmenex.taco.model.UploadedFile;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserCreateOrLoginReply;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserMetadata;
import co.renmenex.taco.model.UserSetting;
import co.renmenex.taco.model.UserSettingReply;
import co.renmenex.taco.model.UsersReply;

import java.util.List;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * The app server's API. Every call is blocking; the auth token always travels as the "token" query
 * or form parameter, never as a header. Paged calls take the CursorParams fields as start, end,
 * limit and direction. Calls whose callers handle the error handler's SuperRequestException declare
 * it; on the others it arrives wrapped in an UndeclaredThrowableException.
 */
public interface TacoService {

    // Accounts

    @FormUrlEncoded
    @POST("/users")
    UserCreateOrLoginReply create(@Field("email") String email, @Field("name") String name,
            @Field("password") String password, @Field("username") String username) throws SuperRequestException;

    /**
     * Email and password go in the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/login")
    UserCreateOrLoginReply login(@Field("email") String email, @Field("password") String password) throws SuperRequestException;

    /**
     * Sends only the device token, with no auth token.
     */
    @FormUrlEncoded
    @POST("/users/device")
    User findOrCreateUser(@Field("deviceToken") String deviceToken);

    /**
     * A GET, so both values travel in the query string; either may be null and is then left out,
     * letting a caller check just one.
     */
    @GET("/signup/validate")
    GenericValidReply validateSignUpInput(@Query("username") String username, @Query("email") String email) throws SuperRequestException;

    /**
     * Needs no auth token, so it can be called while signed out.
     */
    @FormUrlEncoded
    @POST("/password/reset")
    GenericSuccessReply resetPassword(@Field("email") String email) throws SuperRequestException;

    /**
     * Null arguments are left out of the form, so only the given values change. Changing the
     * username, password or e-mail needs currentPassword.
     */
    @FormUrlEncoded
    @POST("/me")
    GenericValidReply updateUser(@Field("token") AuthToken token, @Field("currentPassword") String currentPassword,
            @Field("newPassword") String newPassword, @Field("username") String username,
            @Field("displayName") String displayName, @Field("email") String email) throws SuperRequestException;

    /**
     * Multipart because the image is streamed as a file part; the token is a TypedString here
     * because any other object part would go through the converter rather than as bare text.
     * createPost's fileName comes from this upload.
     */
    @Multipart
    @POST("/images")
    UploadedFile postImage(@Part("token") TypedString token, @Part("image") TypedFile image);

    /**
     * Sends only a file name and no image data, so the image has to be on the server already.
     */
    @FormUrlEncoded
    @POST("/me/image")
    User setProfileImage(@Field("token") AuthToken token, @Field("fileName") String fileName);

    // Users and friends

    @GET("/users/{hash}")
    User getUserByHash(@Path("hash") UserId userId, @Query("token") AuthToken token);

    /**
     * Unlike getUserByHash the token comes first; Retrofit binds by annotation, so the order
     * matters only to callers.
     */
    @GET("/users/{hash}/profile")
    ProfileReply getProfile(@Query("token") AuthToken token, @Path("hash") UserId userId);

    /**
     * A null start or end is dropped from the query; limit is a primitive and is always sent.
     */
    @GET("/users/{hash}/posts")
    PostsReply getProfileRecentPosts(@Path("hash") UserId userId, @Query("token") AuthToken token,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    /**
     * Takes no cursor parameters.
     */
    @GET("/users/{hash}/following")
    UsersReply following(@Path("hash") UserId userId, @Query("token") AuthToken token);

    /**
     * relativeUrl is a whole path such as "users/abc/followers", sent with its slashes unencoded.
     */
    @GET("/{url}")
    UsersReply fetchUsersByUrl(@Path(value = "url", encode = false) String relativeUrl, @Query("token") AuthToken token,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    @GET("/users/suggested")
    UsersReply suggestedUsers(@Query("token") AuthToken token);

    /**
     * q is URL-encoded by Retrofit, so raw search text can be passed.
     */
    @GET("/users/search")
    UsersReply queryForUsers(@Query("token") AuthToken token, @Query("q") String query);

    /**
     * Following is a POST on this path and unfollowing a DELETE on the same path.
     */
    @FormUrlEncoded
    @POST("/users/{hash}/follow")
    UserMetadata followFriend(@Path("hash") UserId userId, @Field("token") AuthToken token);

    /**
     * The token rides in the query because Retrofit does not allow a form body on DELETE.
     */
    @DELETE("/users/{hash}/follow")
    UserMetadata unfollowFriend(@Path("hash") UserId userId, @Query("token") AuthToken token);

    /**
     * ids is a comma separated list of user hashes.
     */
    @FormUrlEncoded
    @POST("/users/follow")
    List<UserMetadata> followUsers(@Field("token") AuthToken token, @Field("ids") String ids);

    /**
     * contactsJson is a JSON array of Contact.
     */
    @FormUrlEncoded
    @POST("/friends/contacts")
    UsersReply matchFriends(@Field("token") AuthToken token, @Field("contacts") String contactsJson) throws SuperRequestException;

    /**
     * POST so the access token travels in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("/friends/facebook")
    UsersReply getFacebookFriends(@Field("token") AuthToken token, @Field("accessToken") String accessToken) throws SuperRequestException;

    /**
     * Needs both the access token and its secret; version is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/friends/twitter")
    UsersReply getTwitterFriends(@Field("token") AuthToken token, @Field("accessToken") String accessToken,
            @Field("accessTokenSecret") String accessTokenSecret, @Field("version") int version) throws SuperRequestException;

    /**
     * Pairs with validateCode, which sends the same phone number plus the code.
     */
    @FormUrlEncoded
    @POST("/phone/code")
    CodeReply requestCode(@Field("token") AuthToken token, @Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("/phone/validate")
    CodeReply validateCode(@Field("token") AuthToken token, @Field("phoneNumber") String phoneNumber, @Field("code") String code);

    @GET("/countries")
    CountryListReply getCountryList(@Query("token") AuthToken token);

    // Posts and feeds

    @GET("/feeds/{type}")
    PostsReply fetchFeedPosts(@Path("type") PostFeedType type, @Query("token") AuthToken token,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    /**
     * lat and long are primitive doubles, so unlike getPlaces they are always sent.
     */
    @GET("/feeds/nearby")
    PostsReply fetchNearbyPosts(@Query("token") AuthToken token, @Query("lat") double lat, @Query("long") double lng,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    /**
     * Paged like the feeds, with q as the search text.
     */
    @GET("/posts/search")
    PostsReply queryPosts(@Query("token") AuthToken token, @Query("q") String query,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    /**
     * hashes is a comma separated list of post hashes; since is in unix seconds.
     */
    @GET("/posts/meta")
    PostUpdateReply fetchUpdatedPostMetadata(@Query("token") AuthToken token, @Query("hashes") String hashes,
            @Query("since") Long since);

    /**
     * The hash goes in the path, so a null postId fails before sending.
     */
    @GET("/posts/{hash}")
    Post fetchPost(@Query("token") AuthToken token, @Path("hash") PostId postId);

    /**
     * Responses are posts themselves and come back as a paged PostsReply.
     */
    @GET("/posts/{hash}/responses")
    PostsReply getPostOnPosts(@Path("hash") PostId postId, @Query("token") AuthToken token,
            @Query("start") String cursorStart, @Query("end") String cursorEnd, @Query("limit") int limit,
            @Query("direction") CursorDirection direction);

    /**
     * Not paged; the path segment is loves.
     */
    @GET("/posts/{hash}/loves")
    UsersReply getHeartsForPost(@Path("hash") PostId postId, @Query("token") AuthToken token);

    /**
     * type goes as its toString and mark as "true" or "false"; the reply is a PostMetadata.
     */
    @FormUrlEncoded
    @POST("/posts/{hash}/marks")
    PostMetadata mark(@Path("hash") PostId postId, @Field("token") AuthToken token, @Field("type") MarkType type,
            @Field("mark") boolean mark);

    /**
     * DELETE, so the token travels in the query.
     */
    @DELETE("/posts/{hash}")
    DeletePostReply deletePost(@Path("hash") PostId postId, @Query("token") AuthToken token) throws SuperRequestException;

    /**
     * Creates a post, or a response when parent is given. The image is either fileName, as
     * returned by postImage, or imageURL. superlative is sent as its text, link as its url;
     * place, theme (a PostTheme) and the share credentials as JSON.
     */
    @FormUrlEncoded
    @POST("/posts")
    Post createPost(@Field("token") AuthToken token, @Field("parent") PostId parent, @Field("text") String text,
            @Field("superlative") Superlative superlative, @Field("nametag") String nametag,
            @Field("fileName") String fileName, @Field("imageURL") String imageUrl, @Field("place") String placeJson,
            @Field("link") Link link, @Field("anonymous") boolean anonymous, @Field("theme") String themeJson,
            @Field("twitter") String twitterCredsJson, @Field("facebook") String facebookCredsJson,
            @Field("tumblr") String tumblrCredsJson) throws SuperRequestException;

    // Bio posts

    @FormUrlEncoded
    @POST("/bioposts")
    BioPost createBioPost(@Field("token") AuthToken token, @Field("text") String text,
            @Field("superlative") Superlative superlative, @Field("fileName") String fileName,
            @Field("imageURL") String imageUrl, @Field("place") String placeJson, @Field("link") Link link,
            @Field("theme") String themeJson) throws SuperRequestException;

    /**
     * Takes the same fields as createBioPost with the hash in the path; a null field is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("/bioposts/{hash}")
    BioPost updateBioPost(@Path("hash") PostId bioPostId, @Field("token") AuthToken token, @Field("text") String text,
            @Field("superlative") Superlative superlative, @Field("fileName") String fileName,
            @Field("imageURL") String imageUrl, @Field("place") String placeJson, @Field("link") Link link,
            @Field("theme") String themeJson) throws SuperRequestException;

    /**
     * Same query-token form as deletePost, under bioposts.
     */
    @DELETE("/bioposts/{hash}")
    DeletePostReply deleteBioPost(@Path("hash") PostId bioPostId, @Query("token") AuthToken token) throws SuperRequestException;

    /**
     * Same fields as mark, under the bioposts path.
     */
    @FormUrlEncoded
    @POST("/bioposts/{hash}/marks")
    PostMetadata markBioPost(@Path("hash") PostId bioPostId, @Field("token") AuthToken token,
            @Field("type") MarkType type, @Field("mark") boolean mark);

    // Comments

    @GET("/posts/{hash}/comments")
    CommentsReply fetchCommentsByPostId(@Path("hash") PostId postId, @Query("token") AuthToken token,
            @Query("since") long since, @Query("limit") int limit);

    /**
     * nametag may be null and is then not sent.
     */
    @FormUrlEncoded
    @POST("/posts/{hash}/comments")
    Comment createNewComment(@Path("hash") PostId postId, @Field("token") AuthToken token, @Field("text") String text,
            @Field("nametag") String nametag);

    /**
     * Comments are keyed by id, not hash, in the path.
     */
    @FormUrlEncoded
    @POST("/comments/{id}/marks")
    CommentMetadata markComment(@Path("id") CommentId commentId, @Field("token") AuthToken token,
            @Field("type") MarkType type, @Field("mark") boolean mark);

    // Notifications and push

    @GET("/notifications")
    NotificationReply fetchNotifications(@Query("token") AuthToken token, @Query("start") String cursorStart,
            @Query("end") String cursorEnd, @Query("limit") int limit, @Query("direction") CursorDirection direction);

    /**
     * Sends no auth token, only the push hash.
     */
    @FormUrlEncoded
    @POST("/pushes/received")
    GenericSuccessReply confirmPushReceived(@Field("hash") GenericHashId pushHash);

    /**
     * deviceToken goes through its toString like the AuthToken.
     */
    @FormUrlEncoded
    @POST("/devices")
    GenericSuccessReply updateDeviceToken(@Field("token") AuthToken token, @Field("deviceToken") DeviceToken deviceToken);

    /**
     * Both coordinates are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("/locations")
    LocationsReply updateLocation(@Field("token") AuthToken token, @Field("lat") double lat, @Field("long") double lng);

    // Config and settings

    @GET("/config")
    TacoConfig fetchConfig(@Query("token") AuthToken token);

    /**
     * Pairs with updateSetting, which changes one setting per call.
     */
    @GET("/settings")
    UserSettingReply getSettings(@Query("token") AuthToken token);

    /**
     * type is an int code and on goes as "true" or "false"; the reply is a single UserSetting.
     */
    @FormUrlEncoded
    @POST("/settings")
    UserSetting updateSetting(@Field("token") AuthToken token, @Field("type") int type, @Field("on") boolean on);

    // Images, places and links

    @GET("/images/search")
    ImageMagicReply fetchMagicAndArtImages(@Query("token") AuthToken token, @Query("q") String term);

    /**
     * Takes no search term, unlike the other two image calls.
     */
    @GET("/images/art")
    ImageNoMagicReply fetchArtImages(@Query("token") AuthToken token);

    /**
     * term is URL-encoded into q as in fetchMagicAndArtImages.
     */
    @GET("/images/nomagic")
    ImageNoMagicReply fetchNoMagicImages(@Query("token") AuthToken token, @Query("q") String term);

    /**
     * lat and lng may be null when no location is known; places then come unsorted.
     */
    @GET("/places")
    PlacesReply getPlaces(@Query("token") AuthToken token, @Query("q") String query, @Query("lat") Double lat,
            @Query("long") Double lng);

    /**
     * Asks the server to read the page's title and thumbnail so a later post with the link shows
     * them.
     */
    @FormUrlEncoded
    @POST("/links/scrape")
    Link scrapeLink(@Field("token") AuthToken token, @Field("url") String url);
}
