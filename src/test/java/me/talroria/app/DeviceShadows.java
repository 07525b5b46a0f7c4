package me.talroria.app;

import android.graphics.ImageDecoder;
import android.hardware.Camera;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-ins for what Robolectric lacks on SDK 35 (its legacy graphics, no GL thread): a camera whose
 * shutter hands over a JPEG, ImageDecoder over a file's descriptor, and the frame read back from GL.
 */
public final class DeviceShadows {
    private DeviceShadows() {
    }

    /** Robolectric's camera hands the JPEG callback no bytes; this one, a JPEG of the set picture size as a device's does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Camera.Size size = getParameters().getPictureSize();
            jpeg.onPictureTaken(jpeg(size.width, size.height), camera);
        }
    }

    /** The file-descriptor native that ImageDecoder uses for files and file: Uris (setImageURI, MediaStore.insertImage). */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long size, boolean animated, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[8192], animated, src);
        }
    }

    /** A black JPEG of that size. */
    public static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The (black) frame EffectibleImageView's onDrawFrame would read back; Refine's Next and Done compose it. */
    public static void renderedFrame(View image) {
        int[] frame = new int[image.getMeasuredWidth() * image.getMeasuredHeight()];
        ReflectionHelpers.setField(image, "lastRenderedFrame", frame);
        ReflectionHelpers.setField(image, "lastRenderedFrameBuffer", IntBuffer.wrap(frame));
        ReflectionHelpers.setField(image, "lastRenderedWidth", image.getMeasuredWidth());
        ReflectionHelpers.setField(image, "lastRenderedHeight", image.getMeasuredHeight());
    }
}
