package me.talroria.app.background;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.MediaStore;

import me.talroria.app.AppHost;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.mainflow.view.PostListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShakeFeedbackTest.ShadowImagesMedia.class)
public class ShakeFeedbackTest {
    /** The device's MediaStore: Robolectric's ImageDecoder can't read a file on this SDK, BitmapFactory can. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            return MediaStore.Images.Media.insertImage(resolver, BitmapFactory.decodeFile(path), name, description);
        }
    }

    @Test
    public void aShakeOnTheMainFlowMailsFeedbackWithAScreenshot() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        ActivityController<SuperAppActivity> controller = AppHost.launch();
        SuperAppActivity activity = controller.get();
        AppHost.idleUntil(() -> AppHost.find(activity.getWindow().getDecorView(), PostListView.class) != null);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller.pause().resume();

        // Half a second of hard shaking.
        for (int i = 0; i <= 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20, 0, 0})
                    .setTimestamp(i * 50000000L).build());
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@feedback.example", mail.getData().getSchemeSpecificPart());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
