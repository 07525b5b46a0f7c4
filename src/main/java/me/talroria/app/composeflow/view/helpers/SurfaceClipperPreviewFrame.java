package me.talroria.app.composeflow.view.helpers;

import android.content.Context;
import android.hardware.Camera;
import android.util.Pair;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * Holds the camera preview's TextureView, scaled to cover the frame with the preview's aspect ratio
 * kept and centred; whatever sticks out is clipped. A portrait frame shows a landscape preview
 * rotated, so the preview's width runs along the frame's height.
 */
public class SurfaceClipperPreviewFrame extends ViewGroup {

    private Camera.Size previewSize;

    public SurfaceClipperPreviewFrame(Context context) {
        super(context);
    }

    public void setTextureView(TextureView textureView, Camera.Size previewSize) {
        this.previewSize = previewSize;
        removeAllViews();
        addView(textureView);
    }

    public void clearTextureView() {
        removeAllViews();
    }

    /**
     * The fractions of the preview's width and height that the frame shows, e.g. (0.75, 1.0) when a
     * quarter of the preview's width is clipped.
     */
    public Pair<Float, Float> getPreviewWidthAndHeightShowing() {
        final int[] childSize = getChildSize(getWidth(), getHeight());
        final float widthShowing = childSize[0] == 0 ? 1F : Math.min(1F, (float) getWidth() / childSize[0]);
        final float heightShowing = childSize[1] == 0 ? 1F : Math.min(1F, (float) getHeight() / childSize[1]);
        return isRotated(getWidth(), getHeight())
                ? new Pair<Float, Float>(heightShowing, widthShowing)
                : new Pair<Float, Float>(widthShowing, heightShowing);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final int[] childSize = getChildSize(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childSize[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childSize[1], MeasureSpec.EXACTLY));
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        final int[] childSize = getChildSize(width, height);
        final int left = (width - childSize[0]) / 2;
        final int top = (height - childSize[1]) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, left + childSize[0], top + childSize[1]);
        }
    }

    private boolean isRotated(int width, int height) {
        return previewSize != null && (width < height) != (previewSize.width < previewSize.height);
    }

    /**
     * Size of the preview as shown: the smallest one that covers width x height. Without a preview
     * size it is the frame size.
     */
    private int[] getChildSize(int width, int height) {
        if (previewSize == null || previewSize.width == 0 || previewSize.height == 0) {
            return new int[] {width, height};
        }
        final boolean rotated = isRotated(width, height);
        final float shownWidth = rotated ? previewSize.height : previewSize.width;
        final float shownHeight = rotated ? previewSize.width : previewSize.height;
        final float scale = Math.max(width / shownWidth, height / shownHeight);
        return new int[] {Math.round(shownWidth * scale), Math.round(shownHeight * scale)};
    }
}
