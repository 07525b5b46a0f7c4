/*
 * Paints a full-display overlay: a background image stretched over the drawable's bounds, with a
 * white disc on top and a transparent circle punched through it to leave a white ring. The overlay
 * is built in an offscreen bitmap. The constructor reads the two dimensions and decodes the
 * background once. Each draw either copies the cached bitmap or rebuilds it first.
 */
package me.talroria.app.cameraflow.view.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.talroria.app.R;
import me.talroria.app.topflow.TacoDisplaySize;

@Singleton
public class SuperBackgroundDrawable extends Drawable
{
    private final Resources resources;
    private final Point displaySize;

    private float topOffsetPx;
    private float marginPx;

    private Bitmap overlayDefault;

    private Bitmap overlay;

    private Canvas secondCanvas;

    private Paint paint;

    private boolean isCached;
    private Rect cachedBounds;

    @Inject
    public SuperBackgroundDrawable(
            @TacoDisplaySize Point displaySize,
            Resources resources)
    {
        this.displaySize = displaySize;
        this.resources = resources;

        topOffsetPx = this.resources.getDimensionPixelOffset(R.dimen.identity_camera_top_margin);

        marginPx = resources.getDimensionPixelSize(R.dimen.profile_picture_margin);

        overlayDefault = BitmapFactory.decodeResource(this.resources, R.drawable.identity_background);
        // The offscreen target is sized to the whole display, not to the bounds, and every draw
        // copies it at the origin.
        overlay = Bitmap.createBitmap(this.displaySize.x, this.displaySize.y, Bitmap.Config.ARGB_8888);
        secondCanvas = new Canvas(overlay);

        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();

        if (bounds != null)
        {
            // The overlay is rebuilt only on the first draw or after the bounds change; otherwise
            // last time's pixels are reused as they are.
            if (isCached && cachedBounds.equals(bounds))
            {
                canvas.drawBitmap(overlay, 0, 0, null);
            }
            else {
                Rect source = new Rect(0, 0, overlayDefault.getWidth(), overlayDefault.getHeight());
                // Scales the whole decoded image into the current bounds, overwriting whatever the
                // previous build left in that area.
                secondCanvas.drawBitmap(overlayDefault, source, getBounds(), null);

                float widthHeightOuterCircle = displaySize.x - marginPx;
                Rect outerCircleBounds = new Rect(0, 0, (int) widthHeightOuterCircle, (int) widthHeightOuterCircle);

                paint.setColor(Color.WHITE);
                paint.setAntiAlias(true);

                float radiusOuter =  (float)(outerCircleBounds.width() * 0.5);
                float xOuter = outerCircleBounds.width() / 2;
                float yOuter = outerCircleBounds.height() / 2;

                // The centre works out to (displaySize.x / 2, displaySize.x / 2 + topOffsetPx).
                // With a width of 1080 and a margin of 40, the white disc has radius 520 and is
                // centred at x 540.
                secondCanvas.drawCircle(xOuter + marginPx/2, yOuter + marginPx/2 + topOffsetPx, radiusOuter, paint);

                float widthHeight = displaySize.x - 2* marginPx;
                Rect circleBounds = new Rect(0, 0, (int) widthHeight, (int) widthHeight);

                paint.setColor(Color.TRANSPARENT);
                paint.setAntiAlias(true);
                // SRC writes the transparent colour straight into the bitmap instead of blending
                // it, so this circle erases pixels and leaves a hole. The mode stays set on the
                // shared paint for later rebuilds.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                float radius =  (float)(circleBounds.width() * 0.5);
                float x = circleBounds.width() / 2;
                float y = circleBounds.height() / 2;

                // The centre is the same as the white disc's, but the radius is smaller by
                // marginPx / 2 (500 in the example above). That leaves a white ring marginPx / 2
                // wide.
                secondCanvas.drawCircle(x + marginPx, y + marginPx + topOffsetPx, radius, paint);
                canvas.drawBitmap(overlay, 0, 0, null);
                isCached = true;
                // getBounds() returns the drawable's own rect, which is updated in place
                cachedBounds = new Rect(bounds);
            }
        }
    }

    @Override
    public void setAlpha(int alpha)
    {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
    }

    @Override
    public int getOpacity()
    {
        return 0;
    }
}
