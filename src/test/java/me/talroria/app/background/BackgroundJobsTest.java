/*
 * Exercises app work that runs without a screen of its own, against an in-process API server. It
 * covers the config, user and device-token refresh when the main flow loads, location uploads and
 * their throttling, the shake-to-feedback mail, metrics sessions across lifecycle changes, and
 * first-start database and settings cleanup. Most tests sign alice up through alice(), launch the
 * activity and wait on the main looper with AppHost. Each then checks the effect in settings,
 * logs, the database or, through a separate client, the server.
 */
package me.talroria.app.background;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.model.TacoConfig;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.talroria.app.AppHost;
import me.talroria.app.DeviceShadows;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that run without a screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file AppHost.signUp writes profile_created into.
     */
    private final SharedPreferences settings = app.getSharedPreferences("taco_settings", 0);

    /**
     * A new, empty server per test, so users exist only for that test. Passing true marks the
     * profile as created, so launches go past the camera.
     */
    private static UserCreateOrLoginReply alice() {
        AppHost.startServer();
        return AppHost.signUp("alice", true);
    }

    @Test
    public void aMainFlowLoadSendsTheDeviceTokenAndRefreshesConfigAndMeUser() throws Throwable {
        UserCreateOrLoginReply alice = alice();
        // The rename happens through another client after sign-up, so the stored credentials hold
        // "Alice Renamed" only once the app has refetched its own user.
        AppHost.client().updateUser(alice.token, null, null, null, "Alice Renamed", null);
        TacoConfig[] published = new TacoConfig[1];
        AppHost.graph().get(DataManager.class).observeConfigChanges(config -> published[0] = config);
        AppHost.launch();
        // All three must hold: a config published to the observer, refreshed credentials, and at
        // least one log line under the main flow screen's tag.
        AppHost.idleUntil(() -> published[0] != null && settings.getString("user_credentials", "").contains("Alice Renamed")
                && !ShadowLog.getLogsForTag("Jelly: MainFlowScreen").isEmpty());
        // Alice follows nobody yet.
        assertTrue(published[0].showFindFriendsBanner && settings.getString("config", "").contains("\"showFindFriendsBanner\":true"));
        // The server finds a user by their device's token.
        String token = GoogleCloudMessaging.getInstance(app).register(app.getString(R.string.gcm_sender_id));
        // A matching id shows the token the app registered reached the server on alice's account.
        assertEquals(alice.user.id, AppHost.client().findOrCreateUser(token).id);
    }

    @Test
    public void theLocationFeedsPlaceSearchAndReachesTheServerAtMostEveryTenMinutes() {
        UserCreateOrLoginReply alice = alice();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(37.6213, -122.3790));
        // The activity is fully torn down at once; the wait then polls the server until it reports
        // the position given above.
        AppHost.launch().pause().stop().destroy();
        AppHost.idleUntil(() -> "Airport Terminal 1".equals(serverNearest(alice)));

        // Opened again at once elsewhere: place search uses the new position, the server isn't told.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(37.8044, -122.2712));
        AppHost.launch();
        String[] nearest = new String[1];
        // Errors are swallowed here, so a failing search surfaces as the 30-second timeout of
        // idleUntil rather than an exception.
        AppHost.graph().get(DataManager.class).getPlaces("", reply -> nearest[0] = reply.places.get(0).name, e -> { });
        AppHost.idleUntil(() -> nearest[0] != null);
        assertEquals("Lakeside Cafe", nearest[0]);
        // The server still holds the first position: the second opening came within ten minutes of
        // the upload.
        assertEquals("Airport Terminal 1", serverNearest(alice));
    }

    private static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** The place nearest to where the server has the user. */
    private static String serverNearest(UserCreateOrLoginReply user) {
        // The first entry of an empty-query place search made with the user's token.
        return AppHost.client().getPlaces(user.token, "", null, null).places.get(0).name;
    }

    @Test
    @Config(shadows = DeviceShadows.FileImageDecoder.class)
    public void aShakeMailsFeedbackWithAScreenshot() {
        alice();
        ActivityController<SuperAppActivity> controller = AppHost.launch();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added only after launch; the pause and resume below make the
        // activity resume with it in place.
        shadowOf(sensors).addSensor(accelerometer);
        // Back in front, then half a second of hard shaking.
        SuperAppActivity activity = controller.pause().resume().get();
        // Eleven events, each 20 on x, with nanosecond timestamps from 0 to 500,000,000, that is
        // 50 ms apart over half a second.
        for (int i = 0; i <= 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20, 0, 0})
                    .setTimestamp(i * 50000000L).build());
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The mail is a SENDTO intent whose data's scheme-specific part is the recipient and whose
        // EXTRA_STREAM carries the attachment.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@feedback.example", mail.getData().getSchemeSpecificPart());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eachVisiblePeriodIsAMetricsSessionCountingItsOwnEvents() {
        alice();
        Intent fromNotification = new Intent().putExtra("launch_to_notifications", true);
        // Two visible periods: the first counts the one notification-launch event, flushes it on
        // pause and ends on stop; the second starts fresh and flushes zero events. The list must
        // match these eight messages exactly and in order.
        Robolectric.buildActivity(SuperAppActivity.class, fromNotification).setup().pause().stop().restart().resume().pause();
        assertEquals(Arrays.asList("Session started", "Session resumed", "Event: app_opened_from_notification",
                "Flushed, 1 events this session", "Session ended after 1 events",
                "Session started", "Session resumed", "Flushed, 0 events this session"),
                ShadowLog.getLogsForTag("Jelly: AllMetricsLogger").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void theFirstStartCreatesTheTablesDropsOldFeedStateAndCachesTheFeed() throws Throwable {
        // What an older version left behind, pointing into tables that don't exist.
        settings.edit().putString("feed_popular_cursor_params", "{}").putLong("last_post_metadata_fetched_time", 1000)
                .putString("feed_cached_ids_for_friends", "[1,2,3]").commit();
        UserCreateOrLoginReply alice = alice(), bob = AppHost.otherUser("bob");
        // bob's post and alice's follow exist before launch, so the first feed load has exactly
        // this post to cache.
        AppHost.client().createPost(bob.token, null, "hi from bob", null, null, null, null, null, null, false, null, null, null, null);
        AppHost.client().followFriend(bob.user.id, alice.token);
        AppHost.launch();
        // The file exists only once the app has created its database; the test then reads it
        // through a separate read-only connection.
        AppHost.idleUntil(() -> app.getDatabasePath("super.db").exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("super.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // rows gives -1 while Posts is missing, so the wait keeps polling until the table exists
        // and holds bob's post.
        AppHost.idleUntil(() -> rows(db, "Posts WHERE post_text = 'hi from bob'") == 1);
        assertEquals(0, rows(db, "PostIdToType"));
        assertEquals(0, rows(db, "Notification"));
        assertFalse(settings.contains("feed_popular_cursor_params"));
        // The old fetch time is reset to 0; the default of -1 would mean the key was removed
        // instead.
        assertEquals(0, settings.getLong("last_post_metadata_fetched_time", -1));
        assertEquals("[1]", settings.getString("feed_cached_ids_for_friends", null));
    }

    /**
     * The argument is spliced after FROM, so it may carry a WHERE clause; the count is narrowed to
     * int, and any SQLiteException maps to -1.
     */
    private static int rows(SQLiteDatabase db, String from) {
        try {
            return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + from, null);
        } catch (SQLiteException e) {
            return -1; // no such table (yet)
        }
    }
}
