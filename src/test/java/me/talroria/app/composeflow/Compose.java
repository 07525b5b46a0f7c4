package me.talroria.app.composeflow;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.renmenex.taco.model.ImageResultState;
import co.renmenex.taco.model.ImageSearchResult;

import com.seltefen.urchin.util.EffectibleImageView;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.List;

import me.talroria.app.AppHost;
import me.talroria.app.R;
import me.talroria.app.SuperAppActivity;
import me.talroria.app.composeflow.view.ComposeView;
import me.talroria.app.composeflow.view.RefinePostView;
import me.talroria.app.mainflow.view.PostListView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the compose-flow tests share: a logged-in start, taps on the action bar and the screen. */
final class Compose {
    private Compose() {
    }

    /** A new user with a profile picture starts the app and taps Compose on the post list. */
    static SuperAppActivity openNewPost() {
        AppHost.startServer();
        AppHost.signUp("alice", true);
        SuperAppActivity activity = AppHost.launch().get();
        AppHost.idleUntil(() -> shown(activity, PostListView.class) != null);
        tap(activity, "Compose");
        assertNotNull(shown(activity, ComposeView.class));
        return activity;
    }

    /**
     * Writes the text and the nametag, waits as a user would for the text's image suggestions and
     * taps Next; Refine is shown once its first image has arrived.
     */
    static RefinePostView openRefine(SuperAppActivity activity, String text) {
        ComposeView compose = shown(activity, ComposeView.class);
        ((EditText) compose.findViewById(R.id.compose_view_main_text)).setText(text);
        ((EditText) compose.findViewById(R.id.compose_view_signing_text)).setText("Al");
        settle();
        AppHost.idleUntil(() -> !suggestions(compose).isEmpty());
        tap(activity, "Next");
        RefinePostView refine = shown(activity, RefinePostView.class);
        EffectibleImageView image = refine.findViewById(R.id.main_image_view);
        AppHost.idleUntil(image::hasImage);
        return refine;
    }

    /** The image suggestions the compose screen holds for its text. */
    static List<ImageSearchResult> suggestions(ComposeView compose) {
        return ((ImageResultState) field(compose.getPresenter(), "imageResultState")).magicImageResults;
    }

    /** A private field, e.g. the bitmap the preview hands its GL renderer. */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric runs no GL thread, so the preview never reads a frame back: this stands in for
     * the read-back of one (black) frame of the view's size, as onDrawFrame would leave it.
     */
    static void renderedFrame(EffectibleImageView image) {
        try {
            int[] frame = new int[image.getMeasuredWidth() * image.getMeasuredHeight()];
            Field pixels = EffectibleImageView.class.getDeclaredField("lastRenderedFrame");
            Field buffer = EffectibleImageView.class.getDeclaredField("lastRenderedFrameBuffer");
            pixels.setAccessible(true);
            buffer.setAccessible(true);
            pixels.set(image, frame);
            buffer.set(image, IntBuffer.wrap(frame));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends View> T shown(SuperAppActivity activity, Class<T> type) {
        return AppHost.find(activity.getWindow().getDecorView(), type);
    }

    /** Taps the shown view labelled so (an action-bar item or a text), then lets the screen settle. */
    static void tap(SuperAppActivity activity, String label) {
        View view = labelled(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
        AppHost.idle();
    }

    private static View labelled(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        if (label.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at (x, y) in the view, then time for its animations. */
    static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Robolectric's legacy graphics has no ImageDecoder for files, so ImageView.setImageURI throws
     * there; this decodes a file image the way BitmapFactory does instead.
     */
    @Implements(ImageView.class)
    public static class FileImageView extends ShadowView {
        @RealObject ImageView view;

        @Implementation
        protected void setImageURI(Uri uri) {
            view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }
}
