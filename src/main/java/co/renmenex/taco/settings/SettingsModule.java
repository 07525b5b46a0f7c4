/*
 * Gives the object graph one private SharedPreferences file and wraps single keys of it in typed
 * setting objects, each bound under its own qualifier annotation. Every setting provider receives
 * that same SharedPreferences instance, so all settings read and write one file. String values are
 * wrapped in StringLocalSetting, flags in BooleanLocalSetting and numbers in LongLocalSetting.
 * Singleton scope means each qualifier yields one wrapper per graph, shared by every injection
 * point.
 */
package co.renmenex.taco.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * One setting per qualifier in this package, each stored under its own key in the app's settings
 * file. Not complete because Application is bound by ApplicationModule. Library, so settings that
 * nobody injects are not reported.
 */
@Module(
    complete = false,
    library = true
)
public class SettingsModule {
    /**
     * Name of the preferences file on disk. Changing it opens a different, empty file, so every
     * setting would read as unset until written again.
     */
    private static final String PREFERENCES_NAME = "taco_settings";

    /**
     * Singleton, so every setting wrapper below holds the same SharedPreferences object rather
     * than fetching its own.
     */
    @Provides @Singleton public SharedPreferences providesSharedPreferences(Application application) {
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        return application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides @Singleton @UserCredentials public StringLocalSetting providesUserCredentials(SharedPreferences preferences) {
        // The key string is what ties a wrapper to its stored value. Keys must stay distinct: two
        // providers with the same key would overwrite each other, and renaming a key leaves the
        // old value behind and unread.
        return new StringLocalSetting(preferences, "user_credentials");
    }

    @Provides @Singleton @AuthCredentials public StringLocalSetting providesAuthCredentials(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "auth_credentials");
    }

    @Provides @Singleton @Config public StringLocalSetting providesConfig(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "config");
    }

    /**
     * Each feed keeps its cursor parameters under a separate key, so writing one feed's cursor
     * leaves the others untouched.
     */
    @Provides @Singleton @FeedPopularCursorParams public StringLocalSetting providesFeedPopularCursorParams(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_popular_cursor_params");
    }

    @Provides @Singleton @FeedFriendsCursorParams public StringLocalSetting providesFeedFriendsCursorParams(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_friends_cursor_params");
    }

    @Provides @Singleton @FeedMeCursorParams public StringLocalSetting providesFeedMeCursorParams(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_me_cursor_params");
    }

    @Provides @Singleton @FeedFeaturedCursorParams public StringLocalSetting providesFeedFeaturedCursorParams(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_featured_cursor_params");
    }

    @Provides @Singleton @NotificationCursorParams public StringLocalSetting providesNotificationCursorParams(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "notification_cursor_params");
    }

    @Provides @Singleton @FeedCachedIdsForFriends public StringLocalSetting providesFeedCachedIdsForFriends(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_cached_ids_for_friends");
    }

    @Provides @Singleton @FeedCachedIdsForPopular public StringLocalSetting providesFeedCachedIdsForPopular(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "feed_cached_ids_for_popular");
    }

    @Provides @Singleton @FacebookToken public StringLocalSetting providesFacebookToken(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "facebook_token");
    }

    @Provides @Singleton @TwitterToken public StringLocalSetting providesTwitterToken(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "twitter_token");
    }

    /**
     * Token and secret are separate settings with separate keys; setting or removing one has no
     * effect on the other, so callers must update both.
     */
    @Provides @Singleton @TwitterTokenSecret public StringLocalSetting providesTwitterTokenSecret(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "twitter_token_secret");
    }

    @Provides @Singleton @TumblrToken public StringLocalSetting providesTumblrToken(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "tumblr_token");
    }

    @Provides @Singleton @TumblrTokenSecret public StringLocalSetting providesTumblrTokenSecret(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "tumblr_token_secret");
    }

    @Provides @Singleton @TumblrShareBlog public StringLocalSetting providesTumblrShareBlog(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "tumblr_share_blog");
    }

    @Provides @Singleton @UserPhoneNumberCountryCode public StringLocalSetting providesUserPhoneNumberCountryCode(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "user_phone_number_country_code");
    }

    @Provides @Singleton @GcmId public StringLocalSetting providesGcmId(SharedPreferences preferences) {
        return new StringLocalSetting(preferences, "gcm_id");
    }

    /**
     * Flags use BooleanLocalSetting over the same file; only the wrapper type differs from the
     * string settings above.
     */
    @Provides @Singleton @ProfileCreated public BooleanLocalSetting providesProfileCreated(SharedPreferences preferences) {
        return new BooleanLocalSetting(preferences, "profile_created");
    }

    @Provides @Singleton @WasSuggestedUserListShow public BooleanLocalSetting providesWasSuggestedUserListShow(SharedPreferences preferences) {
        return new BooleanLocalSetting(preferences, "was_suggested_user_list_show");
    }

    @Provides @Singleton @UserPhoneConfirmed public BooleanLocalSetting providesUserPhoneConfirmed(SharedPreferences preferences) {
        return new BooleanLocalSetting(preferences, "user_phone_confirmed");
    }

    @Provides @Singleton @IsFacebookConnected public BooleanLocalSetting providesIsFacebookConnected(SharedPreferences preferences) {
        return new BooleanLocalSetting(preferences, "is_facebook_connected");
    }

    @Provides @Singleton @IsTwitterConnected public BooleanLocalSetting providesIsTwitterConnected(SharedPreferences preferences) {
        return new BooleanLocalSetting(preferences, "is_twitter_connected");
    }

    /**
     * Numeric values use LongLocalSetting; all four long settings share the file and differ only
     * in their keys.
     */
    @Provides @Singleton @LastPostMetadataFetchedTime public LongLocalSetting providesLastPostMetadataFetchedTime(SharedPreferences preferences) {
        return new LongLocalSetting(preferences, "last_post_metadata_fetched_time");
    }

    @Provides @Singleton @GcmExpirationTime public LongLocalSetting providesGcmExpirationTime(SharedPreferences preferences) {
        return new LongLocalSetting(preferences, "gcm_expiration_time");
    }

    @Provides @Singleton @LastAPILocationUpdateTimeMs public LongLocalSetting providesLastAPILocationUpdateTimeMs(SharedPreferences preferences) {
        return new LongLocalSetting(preferences, "last_api_location_update_time_ms");
    }

    @Provides @Singleton @AppVersion public LongLocalSetting providesAppVersion(SharedPreferences preferences) {
        return new LongLocalSetting(preferences, "app_version");
    }
}
