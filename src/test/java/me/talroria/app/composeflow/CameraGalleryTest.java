package me.talroria.app.composeflow;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.seltefen.urchin.util.EffectibleImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.screen.helpers.ImagePickerImageItemView;
import me.talroria.app.composeflow.view.CameraCaptureView;
import me.talroria.app.composeflow.view.RefinePostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaStore;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {
    @Test
    @Config(shadows = SensorCamera.class)
    public void theShutterTakesAPhotoForThePost() {
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.orientation = 90;
        ShadowCamera.addCameraInfo(0, rear);
        SuperAppActivity activity = Compose.openNewPost();
        CameraCaptureView camera = openCamera(activity);
        camera.findViewById(R.id.camera_capture_button).performClick();
        Bitmap photo = shownPhoto(activity);
        assertEquals(240, photo.getWidth());
        assertEquals(239, photo.getHeight());
    }

    @Test
    public void aPhotoOfTheDeviceGalleryIsPickedForThePost() throws IOException {
        addToGallery(1200, 900);
        addToGallery(900, 1200);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        SuperAppActivity activity = Compose.openNewPost();
        RecyclerView gallery = openCamera(activity).findViewById(R.id.gallery_picker);
        AppHost.idleUntil(() -> gallery.getChildCount() == 2);
        ImagePickerImageItemView newest = (ImagePickerImageItemView) gallery.getChildAt(0);
        AppHost.idleUntil(() -> newest.getImageView().getDrawable() != null);
        newest.getImageView().performClick();
        Bitmap photo = shownPhoto(activity);
        assertEquals(300, photo.getWidth());
        assertEquals(300, photo.getHeight());
    }

    private static CameraCaptureView openCamera(SuperAppActivity activity) {
        Compose.openRefine(activity, "pizza").findViewById(R.id.pick_camera_button).performClick();
        Compose.settle();
        return Compose.shown(activity, CameraCaptureView.class);
    }

    private static Bitmap shownPhoto(SuperAppActivity activity) {
        AppHost.idleUntil(() -> Compose.shown(activity, RefinePostView.class) != null);
        EffectibleImageView preview = Compose.shown(activity, RefinePostView.class).findViewById(R.id.main_image_view);
        return (Bitmap) Compose.field(preview, "bitmap");
    }

    private static void addToGallery(int width, int height) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(jpeg(width, height));
        }
    }

    private static byte[] jpeg(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's camera hands the JPEG callback no bytes; this one hands it a JPEG of the picture size. */
    @Implements(Camera.class)
    public static class SensorCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Camera.Size size = camera.getParameters().getPictureSize();
            jpeg.onPictureTaken(jpeg(size.width, size.height), camera);
        }
    }
}
