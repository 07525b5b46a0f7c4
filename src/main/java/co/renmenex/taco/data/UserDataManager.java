/*
 * Keeps the signed-in user and that user's auth token. Each is held both in a memory field and as
 * a JSON string in a local setting, and all server calls go through TacoService. create and login
 * replace both copies. getUser and getAuthToken fill the memory fields from the settings on first
 * use. The update methods change the cached user only after the server call returns, then write it
 * back through the no-argument updateUserInSettings. clear wipes the settings and the cache, while
 * setProfile and getUserList wrap image uploads and paginated user-list requests.
 */
package co.renmenex.taco.data;

import android.telephony.TelephonyManager;

import co.renmenex.taco.data.helpers.CursorParamsSettingsHelper;
import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CursorParams;
import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.GenericHashId;
import co.renmenex.taco.model.GenericSuccessReply;
import co.renmenex.taco.model.GenericValidReply;
import co.renmenex.taco.model.UploadedFile;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserCreateOrLoginReply;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.AuthCredentials;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.ProfileCreated;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TumblrShareBlog;
import co.renmenex.taco.settings.TumblrToken;
import co.renmenex.taco.settings.TumblrTokenSecret;
import co.renmenex.taco.settings.UserCredentials;
import co.renmenex.taco.settings.WasSuggestedUserListShow;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.ImageFileHelper;
import com.seltefen.urchin.util.ImageProcessingHelper;
import com.seltefen.urchin.util.Jog;
import com.seltefen.urchin.util.StarfishBuildUtilities;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

@Singleton
public class UserDataManager {
    /**
     * Chooses which URL template getUserList formats into the request path.
     */
    public enum UserFetchType {
        USER_FOLLOWERS,
        USER_FOLLOWING,
        BIO_POST_LOVE,
        POST_LOVE,
    }

    private final TacoService tacoService;
    private final StringLocalSetting userSetting;
    /**
     * The user and authToken fields are lazy caches of userSetting and authSetting. A null value
     * means not loaded yet or not signed in.
     */
    private AuthToken authToken;
    private User user;
    private final StringLocalSetting authSetting;
    private final ObjectMapper objectMapper;
    private final TelephonyManager telephonyManager;
    private final ImageFileHelper imageFileHelper;
    private final ImageProcessingHelper imageProcessingHelper;
    private final BooleanLocalSetting profileCreated;
    private final CursorParamsSettingsHelper cursorParamsSettingsHelper;
    private final BooleanLocalSetting wasSuggestedUserListShow; // Whether the suggested user list was shown
    private final StringLocalSetting tumblrToken;
    private final StringLocalSetting tumblrSecret;
    private final StringLocalSetting tumblrShareBlog;

    @Inject
    public UserDataManager(final TacoService tacoService, @UserCredentials final StringLocalSetting userSetting, @AuthCredentials final StringLocalSetting authSetting, final ObjectMapper objectMapper, final TelephonyManager telephonyManager, final ImageFileHelper imageFileHelper, final ImageProcessingHelper imageProcessingHelper, @ProfileCreated final BooleanLocalSetting profileCreated, final CursorParamsSettingsHelper cursorParamsSettingsHelper, @WasSuggestedUserListShow final BooleanLocalSetting wasSuggestedUserListShow, @TumblrToken final StringLocalSetting tumblrToken, @TumblrTokenSecret final StringLocalSetting tumblrSecret, @TumblrShareBlog final StringLocalSetting tumblrShareBlog) {
        this.tacoService = tacoService;
        this.userSetting = userSetting;
        this.authSetting = authSetting;
        this.objectMapper = objectMapper;
        this.telephonyManager = telephonyManager;
        this.imageFileHelper = imageFileHelper;
        this.imageProcessingHelper = imageProcessingHelper;
        this.profileCreated = profileCreated;
        this.cursorParamsSettingsHelper = cursorParamsSettingsHelper;
        this.wasSuggestedUserListShow = wasSuggestedUserListShow;
        this.tumblrToken = tumblrToken;
        this.tumblrSecret = tumblrSecret;
        this.tumblrShareBlog = tumblrShareBlog;
    }

    /**
     * Each template's %s is filled with the string form of a GenericHashId. For example, a hash
     * that prints as "abc" turns the followers template into "users/abc/followers".
     */
    final private String GENERIC_USER_FETCH_USER_FOLLOWERS_URL = "users/%s/followers";
    final private String GENERIC_USER_FETCH_USER_FOLLOWING_URL = "users/%s/following";
    final private String GENERIC_USER_FETCH_POST_LOVE_URL = "posts/%s/loves";
    final private String GENERIC_USER_FETCH_BIO_POST_LOVE_URL = "bioposts/%s/loves";

    public UserCreateOrLoginReply create(String email, String password, String name, final String username) throws SuperRequestException {
        // The service takes the arguments in the order email, name, password, username, which
        // differs from this method's parameter order.
        final UserCreateOrLoginReply reply = tacoService.create(email, name, password, username);
        updateUserInSettings(reply);
        return reply;
    }

    public UserCreateOrLoginReply login(String email, String password) throws SuperRequestException {
        final UserCreateOrLoginReply reply = tacoService.login(email, password);
        updateUserInSettings(reply);
        return reply;
    }

    /**
     * Sets the memory fields even if serializing fails. The two writes are caught separately, so
     * if the user fails to serialize, the token is still stored.
     */
    private void updateUserInSettings(final UserCreateOrLoginReply reply) {
        user = reply.user;
        try {
            userSetting.set(objectMapper.writeValueAsString(user));
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        authToken = reply.token;
        try {
            authSetting.set(objectMapper.writeValueAsString(authToken));
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns null when nothing is stored or when the stored JSON fails to parse. After a parse
     * failure, user stays null, so the next call reads and parses the setting again.
     */
    @Nullable
    public User getUser() {
        if (user == null) {
            String userAsString = userSetting.get();
            if (userAsString != null) {
                try {
                    user = objectMapper.readValue(userAsString, User.class);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }
        return user;
    }

    @Nullable
    public AuthToken getAuthToken() {
        if (authToken == null) {
            String authAsString = authSetting.get();
            if (authAsString != null) {
                try {
                    authToken = objectMapper.readValue(authAsString, AuthToken.class);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }
        }
        return authToken;
    }

    /**
     * Unlike getUser, this method never returns null: it either loads the user from the setting or
     * obtains one from the server. It does not touch authToken.
     */
    public User getOrCreateUserCredentials() {
        if (user == null) {
            final String userAsString = userSetting.get();
            if (userAsString != null) {
                // A parse failure here is swallowed on purpose, so control continues to the
                // network lookup below.
                try {
                    user = objectMapper.readValue(userAsString, User.class);
                    return user;
                } catch (IOException e) {
                    // fall back to getting user from network
                }
            }
            String deviceToken = telephonyManager.getDeviceId();
            // On debug and in-house builds, the build type is appended to the device id, so the
            // server sees a different identifier than a release build on the same device would
            // send.
            if (StarfishBuildUtilities.isDebugBuild || StarfishBuildUtilities.isInHouseBuild) {
                deviceToken = deviceToken + StarfishBuildUtilities.buildType;
            }
            user = tacoService.findOrCreateUser(deviceToken);

            if (user == null) {
                throw new IllegalStateException("API did not return valid user object");
            }

            // If serializing fails here, the user is still kept in memory, so the next call after
            // a restart goes to the network again.
            try {
                userSetting.set(objectMapper.writeValueAsString(user));
            } catch (IOException e) {
                // nothing to do here really
            }
        }
        return user;
    }

    /**
     * Writes the bitmap to a temporary "profile" file, resizes it with a target of 640, and
     * uploads it as image/jpeg. It then points the account's profile image at the uploaded file
     * name and returns the uploaded path. The bitmap is recycled and nulled only when every step
     * succeeds.
     */
    public String setProfile(final AuthToken authToken, final DisplayImage displayImage) {
        final File profileImageFile = imageFileHelper.getSuperOutputImageFile("profile");
        imageProcessingHelper.saveImageToFile(displayImage.bitmap, profileImageFile);
        UploadedFile uploadedFile = null;

        try {
            // scale the image down before uploading
            imageProcessingHelper.resizeFileToDesiredSize(profileImageFile, 640);
            final TypedFile profilePicture = new TypedFile("image/jpeg", profileImageFile);
            final TypedString userToken = new TypedString(authToken.toString());
            uploadedFile = tacoService.postImage(userToken, profilePicture);
        } catch (Exception e) {
            Jog.e("UserDataManager", e.toString());
        } finally {
            // The temporary file is deleted whether or not the upload succeeds, and delete errors
            // are ignored so they cannot hide the upload result.
            try {
                profileImageFile.delete();
            } catch (Throwable throwable) {
                // ignore ignore ignore
            }
        }

        if (uploadedFile == null) {
            throw new IllegalStateException("image updload failed.");
        }

        tacoService.setProfileImage(authToken, uploadedFile.fileName);
        // profileCreated is set only after setProfileImage returns. If that call throws, the flag
        // stays unchanged.
        profileCreated.set(true);
        displayImage.bitmap.recycle();
        displayImage.bitmap = null;
        return uploadedFile.path;
    }

    public UsersReply getFollowingList(final UserId userHash, final AuthToken authToken) {
        return tacoService.following(userHash, authToken);
    }

    public UsersReply getUserList(final UserFetchType userFetchType, final GenericHashId hashId, final CursorParams cursorParams, final AuthToken authToken) {
        // The paging arguments sent to the server come from the result of CursorParams.withOlder,
        // not from the caller's cursorParams as passed.
        final CursorParams validatedParams = CursorParams.withOlder(cursorParams, 5);
        String requestUrl;
        // A null userFetchType throws NullPointerException at the switch, before the default
        // branch can run. The default branch covers only constants added to the enum later without
        // a case here.
        switch (userFetchType) {
            case USER_FOLLOWERS:
                requestUrl = String.format(GENERIC_USER_FETCH_USER_FOLLOWERS_URL, hashId);
                break;
            case USER_FOLLOWING:
                requestUrl = String.format(GENERIC_USER_FETCH_USER_FOLLOWING_URL, hashId);
                break;
            case POST_LOVE:
                requestUrl = String.format(GENERIC_USER_FETCH_POST_LOVE_URL, hashId);
                break;
            case BIO_POST_LOVE:
                requestUrl = String.format(GENERIC_USER_FETCH_BIO_POST_LOVE_URL, hashId);
                break;
            default:
                throw new IllegalStateException("Unsupported userFetchType detected: " + userFetchType);
        }
        return tacoService.fetchUsersByUrl(requestUrl, authToken, validatedParams.cursorStart, validatedParams.cursorEnd, validatedParams.limit, validatedParams.direction);
    }

    /**
     * Clears both the persisted settings and the memory caches. Without the field resets, getUser
     * and getAuthToken would keep returning the old account.
     */
    public void clear() {
        userSetting.set(null);
        authSetting.set(null);
        profileCreated.set(false);
        wasSuggestedUserListShow.set(false);
        user = null;
        authToken = null;
        tumblrSecret.set(null);
        tumblrShareBlog.set(null);
        tumblrToken.set(null);
    }

    public GenericValidReply updateUsername(final String password, final String username, final AuthToken authToken) throws SuperRequestException {
        // In all three profile updates, the server call comes first, so an exception leaves the
        // cached user unchanged. updatePassword changes nothing locally, since no password is
        // cached.
        final GenericValidReply genericValidReply = tacoService.updateUser(authToken, password, null, username, null, null);
        user.username = username;
        updateUserInSettings();
        return genericValidReply;
    }

    public GenericValidReply updateName(final String newDisplayName, final AuthToken authToken) throws SuperRequestException {
        final GenericValidReply genericValidReply = tacoService.updateUser(authToken,null,null,null, newDisplayName,null);
        user.displayName = newDisplayName;
        updateUserInSettings();
        return genericValidReply;
    }

    public GenericValidReply updatePassword(final String oldPass, final String newPass, final AuthToken authToken) throws SuperRequestException {
        return tacoService.updateUser(authToken, oldPass, newPass, null, null,null);
    }

    /**
     * Returns null when no user is stored locally. Otherwise it copies username, displayName,
     * email, userMetadata and profileImage from the server copy onto the cached object, keeping
     * its id and other fields, and then persists it.
     */
    public User refreshMeUser(final AuthToken authToken) {
        UserId userId = null;
        // loads the locally stored user, if any
        getUser();
        if (user == null) {
            return null;
        }
        if (user != null) {
            userId = user.id;
        }
        User networkUser = tacoService.getUserByHash(userId, authToken);
        user.username = networkUser.username;
        user.displayName = networkUser.displayName;
        user.email = networkUser.email;
        user.userMetadata = networkUser.userMetadata;
        user.profileImage = networkUser.profileImage;
        updateUserInSettings();
        return user;
    }

    public GenericValidReply updateEmail(final String password, final String email, final AuthToken authToken) throws SuperRequestException {
        final GenericValidReply genericValidReply = tacoService.updateUser(authToken, password, null, null,null, email);
        user.email = email;
        updateUserInSettings();
        return genericValidReply;
    }

    public GenericSuccessReply resetPassword(final String email) throws SuperRequestException {
        return tacoService.resetPassword(email);
    }

    /**
     * Persists only the user, not the token. It does nothing when no user is cached.
     */
    private void updateUserInSettings() {
        if (user != null) {
            try {
                userSetting.set(objectMapper.writeValueAsString(user));
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
    }

    public GenericValidReply validateSignUpInput(final String username, final String email) throws SuperRequestException {
        return tacoService.validateSignUpInput(username, email);
    }

    public UsersReply fetchSuggestedUserList(final AuthToken authToken) {
        return tacoService.suggestedUsers(authToken);
    }
}
