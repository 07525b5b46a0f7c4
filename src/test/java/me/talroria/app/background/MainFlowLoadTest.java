package me.talroria.app.background;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import co.renmenex.taco.data.DataManager;
import co.renmenex.taco.data.TacoService;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.TacoConfig;
import co.renmenex.taco.model.UserCreateOrLoginReply;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import me.talroria.app.AppHost;
import me.talroria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs MainFlowScreen starts on each load. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowLoadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDeviceTokenReachesTheServer() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        AppHost.launch();
        AppHost.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Device token updated successfully")));
        String token = GoogleCloudMessaging.getInstance(app).register(app.getString(R.string.gcm_sender_id));
        // The server keeps one device token per user, and finds its user by it.
        assertEquals(alice.user.id, AppHost.client().findOrCreateUser(token).id);
    }

    @Test
    public void configAndMeUserAreRefreshed() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        AppHost.client().updateUser(alice.token, null, null, null, "Alice Renamed", null);
        TacoConfig[] published = new TacoConfig[1];
        AppHost.graph().get(DataManager.class).observeConfigChanges(config -> published[0] = config);
        AppHost.launch();
        AppHost.idleUntil(() -> published[0] != null && prefs().getString("user_credentials", "").contains("Alice Renamed"));
        // Alice follows nobody yet.
        assertTrue(published[0].showFindFriendsBanner);
        assertTrue(prefs().getString("config", "").contains("\"showFindFriendsBanner\":true"));
    }

    @Test
    public void theLocationReachesTheServerAtMostEveryTenMinutesAndFeedsPlaceSearch() {
        AppHost.startServer();
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(37.6213, -122.3790));
        AppHost.launch().pause().stop().destroy();
        AppHost.idleUntil(() -> "Airport Terminal 1".equals(serverNearest(alice)));

        // Opened again at once somewhere else: place search uses the new position, the server isn't told.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(37.8044, -122.2712));
        AppHost.launch();
        Place[] nearest = new Place[1];
        AppHost.graph().get(DataManager.class).getPlaces("", reply -> nearest[0] = reply.places.get(0), e -> { });
        AppHost.idleUntil(() -> nearest[0] != null);
        assertEquals("Lakeside Cafe", nearest[0].name);
        assertEquals("Airport Terminal 1", serverNearest(alice));

        // Ten minutes later, for the device (next fix) and for the stored time of the last update.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        long last = prefs().getLong("last_api_location_update_time_ms", 0);
        prefs().edit().putLong("last_api_location_update_time_ms", last - 600000).commit();
        shadowOf(locations).simulateLocation(at(37.8087, -122.4098));
        AppHost.idleUntil(() -> "Harbor Pier".equals(serverNearest(alice)));
    }

    private static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The place nearest to where the server believes the user is. */
    private static String serverNearest(UserCreateOrLoginReply user) {
        return AppHost.client().getPlaces(user.token, "", null, null).places.get(0).name;
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("taco_settings", 0);
    }
}
