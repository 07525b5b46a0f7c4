package me.talroria.app.background;

import android.content.Intent;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MetricsLifecycleTest {
    @Test
    public void eachVisiblePeriodIsASessionCountingItsOwnEvents() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        Intent fromNotification = new Intent().putExtra("launch_to_notifications", true);
        Robolectric.buildActivity(SuperAppActivity.class, fromNotification).setup().pause().stop().restart().resume().pause();
        assertEquals(Arrays.asList("Session started", "Session resumed", "Event: app_opened_from_notification",
                "Flushed, 1 events this session", "Session ended after 1 events",
                "Session started", "Session resumed", "Flushed, 0 events this session"),
                ShadowLog.getLogsForTag("Jelly: AllMetricsLogger").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
