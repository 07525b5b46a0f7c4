/*
 * Displays a single bitmap for ImageDebugScreen: the injected presenter is handed back through
 * getPresenter, and whoever holds the view pushes the picture in with setImageBitmap, replacing
 * any earlier one.
 */
package me.talroria.app.composeflow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import co.renmenex.widget.CustomFrameLayout;

import javax.inject.Inject;

import me.talroria.app.composeflow.screen.ImageDebugScreen;

/**
 * Shows one bitmap, scaled to fit the screen.
 */
public class ImageDebugView extends CustomFrameLayout<ImageDebugScreen.Presenter> {

    @Inject ImageDebugScreen.Presenter presenter;

    private final ImageView imageView;

    public ImageDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio, so a 400x200 bitmap in a 1080x1920 view is drawn
        // 1080x540 with empty bands above and below.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override public ImageDebugScreen.Presenter getPresenter() {
        return presenter;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
