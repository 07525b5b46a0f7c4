/*
 * Draws a square overlay whose side is the display width, filled with a tiled dot bitmap and cut
 * by a transparent circle inset by a margin on every side. The first draw() renders this into an
 * offscreen bitmap through secondCanvas and copies it to the target canvas. Every later draw()
 * copies the finished bitmap without redrawing it. displaySize.x is used for both width and
 * height, so the result is always square.
 */
package me.talroria.app.mainflow.view.helpers;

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
public class ProfileOverlayDrawable extends Drawable {
  private final Point displaySize;
  private Bitmap overlayDefault;
  /**
   * Offscreen ARGB_8888 buffer, displaySize.x on each side; it needs an alpha channel so the
   * cut-out circle can stay transparent.
   */
  private Bitmap overlay;
  private Canvas secondCanvas;
  private Paint paint;
  private float marginPx;
  /**
   * False until the first full render has filled overlay.
   */
  private boolean isCached;

  @Inject
  public ProfileOverlayDrawable(@TacoDisplaySize Point displaySize, Resources resources) {

    this.displaySize = displaySize;

    marginPx = resources.getDimensionPixelSize(R.dimen.profile_picture_margin);

    overlayDefault = BitmapFactory.decodeResource(resources, R.drawable.background_white_grey_dot);
    overlay = Bitmap.createBitmap(this.displaySize.x, this.displaySize.x, Bitmap.Config.ARGB_8888);
    secondCanvas = new Canvas(overlay);
    paint = new Paint();
  }

  @Override
  public void draw(Canvas canvas) {

    final Rect bounds = getBounds();

    if (bounds == null) {
      return;
    }

    // A cached draw places the bitmap at 0,0 whatever the current bounds are.
    if (isCached) {
      canvas.drawBitmap(overlay, 0, 0, null);
      return;
    }

    // Tile the dot pattern over the whole square overlay
    for (int x = 0; x < displaySize.x; x = x + overlayDefault.getWidth()) {
      for (int y = 0; y < displaySize.x; y = y + overlayDefault.getHeight()) {
        secondCanvas.drawBitmap(overlayDefault, x, y, null);
      }
    }

    // The diameter of the hole, for example 1080 - 2 * 32 = 1016.
    float overlaySize = this.displaySize.x - 2 * marginPx;

    Rect outter = new Rect(0, 0, (int) overlaySize, (int) overlaySize);

    // Punch a transparent circle into the overlay
    paint.setColor(Color.TRANSPARENT);
    paint.setAntiAlias(true);
    // SRC writes the transparent colour in place of the dots already there; the default blending
    // would leave them unchanged.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    // Integer halves, for example 1016 / 2 = 508; the centre is 32 + 508 = 540, the middle of
    // 1080, so the circle touches the margin on each side.
    float x = outter.width() / 2;
    float y = outter.height() / 2;
    float stopRadius = (float) (outter.width() * 0.5);
    secondCanvas.drawCircle(marginPx + x, marginPx + y, stopRadius, paint);
    canvas.drawBitmap(overlay, 0, 0, null);
    isCached = true;
  }

  @Override
  public void setAlpha(int alpha) {

  }

  @Override
  public void setColorFilter(ColorFilter cf) {

  }

  @Override
  public int getOpacity() {
    return 0;
  }
}
