/*
 * Sets up the app's local SQLite database through the Sprinkles library. It opens the database
 * file, registers JSON serializers so model objects can sit in TEXT columns, and adds a migration
 * that rebuilds the post and notification tables. The injected local settings hold feed paging
 * state, cached ids and a fetch timestamp, and the migration resets them when it rebuilds the
 * tables. Serializers are registered only inside initialize, and because the database handle is
 * static, only the first call in a process does any work.
 */
package co.renmenex.taco.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import co.renmenex.taco.model.BioPost;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.CombinedNotificationId;
import co.renmenex.taco.model.Comment;
import co.renmenex.taco.model.Link;
import co.renmenex.taco.model.NotificationType;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.Post;
import co.renmenex.taco.model.PostFeedType;
import co.renmenex.taco.model.PostId;
import co.renmenex.taco.model.PostMetadata;
import co.renmenex.taco.model.PostTheme;
import co.renmenex.taco.model.PostToType;
import co.renmenex.taco.model.RemoteImage;
import co.renmenex.taco.model.TextPart;
import co.renmenex.taco.model.User;
import co.renmenex.taco.settings.FeedCachedIdsForFriends;
import co.renmenex.taco.settings.FeedCachedIdsForPopular;
import co.renmenex.taco.settings.FeedFriendsCursorParams;
import co.renmenex.taco.settings.FeedMeCursorParams;
import co.renmenex.taco.settings.FeedPopularCursorParams;
import co.renmenex.taco.settings.LastPostMetadataFetchedTime;
import co.renmenex.taco.settings.LongLocalSetting;
import co.renmenex.taco.settings.NotificationCursorParams;
import co.renmenex.taco.settings.StringLocalSetting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import se.emilsjolander.sprinkles.Migration;
import se.emilsjolander.sprinkles.Sprinkles;

@Singleton
public class SuperDbHelper {
    /**
     * These seven settings are not read here; they are kept so the migration can reset them.
     */
    private final LongLocalSetting lastPostMetadataFetchedTime;
    private final StringLocalSetting popularCursorParamsSetting;
    private final StringLocalSetting friendsCursorParamsSetting;
    private final StringLocalSetting meCursorParamsSetting;
    private final StringLocalSetting notificationCursorParamsSetting;
    private final StringLocalSetting feedCachedIdsForFriendsSetting;
    private final StringLocalSetting feedCachedIdsForPopularSetting;
    private final Application application;
    private final ObjectMapper mapper;

    /**
     * Static, so the database is opened and configured once per process even if more than one
     * SuperDbHelper were built.
     */
    private static Sprinkles sprinklesDB;

    @Inject
    public SuperDbHelper(
            Application application,
            ObjectMapper mapper,
            @FeedPopularCursorParams StringLocalSetting popularCursorParamsSetting,
            @FeedFriendsCursorParams StringLocalSetting friendsCursorParamsSetting,
            @FeedMeCursorParams StringLocalSetting meCursorParamsSetting,
            @LastPostMetadataFetchedTime LongLocalSetting lastPostMetadataFetchedTime,
            @NotificationCursorParams StringLocalSetting notificationCursorParamsSetting,
            @FeedCachedIdsForFriends StringLocalSetting feedCachedIdsForFriendsSetting,
            @FeedCachedIdsForPopular StringLocalSetting feedCachedIdsForPopularSetting
    ) {

        this.application = application;
        this.mapper = mapper;
        this.popularCursorParamsSetting = popularCursorParamsSetting;
        this.friendsCursorParamsSetting = friendsCursorParamsSetting;
        this.meCursorParamsSetting = meCursorParamsSetting;
        this.lastPostMetadataFetchedTime = lastPostMetadataFetchedTime;
        this.notificationCursorParamsSetting = notificationCursorParamsSetting;
        this.feedCachedIdsForFriendsSetting = feedCachedIdsForFriendsSetting;
        this.feedCachedIdsForPopularSetting = feedCachedIdsForPopularSetting;
    }

    /**
     * The synchronized keyword and the null check keep two concurrent calls on this instance from
     * initializing twice; later calls return at once.
     */
    public synchronized void initialize() {
        if (sprinklesDB == null) {
            // Opens or creates super.db using the application context.
            sprinklesDB = Sprinkles.init(application, "super.db", 0);

            // Each model class gets a JsonObjectSerializer, so a field of that type is stored as
            // JSON text and parsed back into the same class.
            registerTypeForClass(sprinklesDB, PostMetadata.class);
            registerTypeForClass(sprinklesDB, PostId.class);
            registerTypeForClass(sprinklesDB, RemoteImage.class);
            registerTypeForClass(sprinklesDB, PostToType.class);
            registerTypeForClass(sprinklesDB, PostFeedType.class);
            registerTypeForClass(sprinklesDB, Place.class);
            registerTypeForClass(sprinklesDB, Link.class);
            registerTypeForClass(sprinklesDB, User.class);
            registerTypeForClass(sprinklesDB, PostTheme.class);
            registerTypeForClass(sprinklesDB, CombinedNotification.class);
            registerTypeForClass(sprinklesDB, CombinedNotificationId.class);
            registerTypeForClass(sprinklesDB, NotificationType.class);
            registerTypeForClass(sprinklesDB, TextPart.class);
            registerTypeForClass(sprinklesDB, Comment.class);
            registerTypeForClass(sprinklesDB, Post.class);
            registerTypeForClass(sprinklesDB, BioPost.class);

            // List fields carry no element type at run time, so lists are read through a map keyed
            // by column name. Only the text_parts column is mapped; reading any other List column
            // would throw IllegalStateException.
            HashMap<String, TypeReference> readMappings = new HashMap<>();
            readMappings.put("text_parts", new TypeReference<ArrayList<TextPart>>() {});
            sprinklesDB.registerType(List.class, new JsonListObjectSerializer<>(mapper, List.class, readMappings));

            sprinklesDB.addMigration(new Migration() {

                // Runs before the tables are rebuilt. It clears the cursor params and cached id
                // lists and sets the fetch time to 0, so no saved paging state or cached id refers
                // to rows that the rebuild discards.
                @Override
                protected void onPreMigrate() {
                    popularCursorParamsSetting.set(null);
                    friendsCursorParamsSetting.set(null);
                    meCursorParamsSetting.set(null);
                    notificationCursorParamsSetting.set(null);
                    lastPostMetadataFetchedTime.set(0L);
                    feedCachedIdsForFriendsSetting.set(null);
                    feedCachedIdsForPopularSetting.set(null);
                }

                @Override
                protected void doMigration(SQLiteDatabase db) {
                    // Each DROP has its own try, so a missing table, as in a newly created
                    // database, does not stop the rest of the migration.
                    try {
                        db.execSQL("DROP TABLE " + DbConstants.POST_TABLE);
                    } catch (Exception e) {
                    }

                    try {
                        db.execSQL("DROP TABLE " + DbConstants.POST_ID_TO_TYPE_TABLE);
                    } catch (Exception e) {
                    }

                    try {
                        db.execSQL("DROP TABLE " + DbConstants.NOTIFICATION_TABLE);
                    } catch (Exception e) {
                    }

                    // Posts is keyed by an autoincrement internal_id; its TEXT columns hold either
                    // plain strings or the JSON produced by the serializers registered above.
                    db.execSQL(
                            "CREATE TABLE " + DbConstants.POST_TABLE + " (" +
                                    "internal_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                                    "hash" + " STRING," +
                                    DbConstants.CREATED_AT + " INTEGER," +
                                    "superlative" + " TEXT," +
                                    "post_text" + " TEXT," +
                                    "nametag" + " TEXT," +
                                    "image_url" + " TEXT," +
                                    "rendered_image_url" + " TEXT," +
                                    "meta" + " TEXT," +
                                    "place" + " TEXT," +
                                    "link" + " TEXT," +
                                    "user" + " TEXT," +
                                    "anonymous" + " INTEGER," +
                                    "theme" + " TEXT" +
                                    ")"
                    );

                    // The composite primary key lets one post id appear under several feed types
                    // but only once per type; for example, (5, 1) and (5, 2) can coexist, while a
                    // second (5, 1) is rejected.
                    db.execSQL(
                            "CREATE TABLE " + DbConstants.POST_ID_TO_TYPE_TABLE + " (" +
                                    "internal_id" + " INTEGER," +
                                    "type" + " INTEGER," +
                                    "primary key (internal_id, type)" +
                                    ")"
                    );

                    // text_parts is the column the List mapping above is keyed on, so it must keep
                    // this exact name; the other TEXT columns store serialized values.
                    db.execSQL(
                            "CREATE TABLE " + DbConstants.NOTIFICATION_TABLE + " (" +
                                    "internal_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                                    "identifier" + " STRING," +
                                    "type" + " INTEGER," +
                                    "count" + " INTEGER," +
                                    "text_parts" + " TEXT," +
                                    "post" + " TEXT," +
                                    "parent_post" + " TEXT," +
                                    "bio_post" + " TEXT," +
                                    "comment" + " TEXT," +
                                    "related_user" + " TEXT," +
                                    DbConstants.UPDATED_AT + " INTEGER" +
                                    ")"
                    );
                }
            });
        }

    }

    /**
     * Pairs one class with a JsonObjectSerializer that shares this helper's ObjectMapper.
     */
    private <T> void registerTypeForClass(Sprinkles sprinkles, Class<T> clazz) {
        sprinkles.registerType(clazz, new JsonObjectSerializer<>(mapper, clazz));
    }

}
