/*
 * Shows a bitmap through an OpenGL ES 2 surface and runs an android.media.effect filter on it on
 * demand. Setters change the bitmap or the effect and request a render. On the GL thread,
 * onDrawFrame rebuilds the effect context and textures after a new bitmap, recreates and applies
 * the chosen effect from texture 0 into texture 1, draws one of them through TextureRenderer, and
 * copies the frame's pixels into a buffer. getLastRenderedBitmap turns that buffer into a Bitmap,
 * and frameLock guards the buffer and its recorded size between the two threads.
 */
package com.seltefen.urchin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.annotation.Nullable;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/* Displays a bitmap with a selectable effect applied via OpenGL. */
public class EffectibleImageView extends FrameLayout implements GLSurfaceView.Renderer {

  private static final String TAG = EffectibleImageView.class.getSimpleName();
  
  public static enum Effect {
    NONE,
    AUTOFIX,
    BLACK_WHITE,
    BRIGHTNESS,
    CONTRAST,
    CROSSPROCESS,
    DOCUMENTARY,
    DUOTONE,
    FILLLIGHT,
    FISHEYE,
    FLIPVERT,
    GRAIN,
    GRAYSCALE,
    LOMOISH,
    NEGATIVE,
    POSTERIZE,
    SATURATE,
    SEPIA,
    SHARPEN,
    TEMPERATURE,
    TINT,
    VIGNETTE
  }
  
  public EffectibleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    effectView = new GLSurfaceView(context);
    addView(effectView);
    // GLSurfaceView needs the client version set before setRenderer and the render mode set after
    // it; frames are drawn only when requested.
    effectView.setEGLContextClientVersion(2);
    effectView.setRenderer(this);
    effectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    currentEffect = Effect.NONE;
  }
  
  public void setBitmap(Bitmap theBitmap) {
    // Clearing initialized makes the next frame rebuild the effect context and upload the new
    // bitmap.
    initialized = false;
    bitmap = theBitmap;
    effectView.requestRender();
    
  }
  
  public void setCurrentEffect(Effect effect) {
    // Choosing the current effect again requests no redraw.
    if (this.currentEffect != effect) {
      this.currentEffect = effect;
      effectView.requestRender();
    }
  }

  private void loadTextures() {
    // Two texture names: 0 holds the bitmap and 1 receives the effect output. With no bitmap, both
    // are generated but left empty.
    GLES20.glGenTextures(2, textures, 0);
    if (bitmap != null) {
      imageWidth = bitmap.getWidth();
      imageHeight = bitmap.getHeight();
      // Texture size follows the bitmap, so the effect's input and output match its pixel size.
      textureRenderer.updateTextureSize(imageWidth, imageHeight);
    } else {
      return;
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    GLToolbox.initTexParams();
  }

  private void initEffect() {
    EffectFactory effectFactory = effectContext.getFactory();
    // Each call releases the previous effect and creates a fresh one, so every frame drawn with an
    // effect makes a new effect object.
    if (effect != null) {
      effect.release();
    }
    // Initialize the effect for the current selection
    switch (currentEffect) {

      case AUTOFIX:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
        effect.setParameter("scale", .5f);
        break;

      case BLACK_WHITE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
        effect.setParameter("black", .1f);
        effect.setParameter("white", .7f);
        break;

      case BRIGHTNESS:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
        effect.setParameter("brightness", 2.0f);
        break;

      case CONTRAST:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
        effect.setParameter("contrast", 1.4f);
        break;

      case CROSSPROCESS:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
        break;

      case DOCUMENTARY:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
        break;

      case DUOTONE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
        effect.setParameter("first_color", Color.YELLOW);
        effect.setParameter("second_color", Color.DKGRAY);
        break;

      case FILLLIGHT:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
        effect.setParameter("strength", .8f);
        break;

      case FISHEYE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
        effect.setParameter("scale", .5f);
        break;

      case FLIPVERT:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
        effect.setParameter("vertical", true);
        break;

      case GRAIN:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
        effect.setParameter("strength", 1.0f);
        break;

      case GRAYSCALE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
        break;

      case LOMOISH:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
        break;

      case NEGATIVE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
        break;

      case POSTERIZE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_POSTERIZE);
        break;

      case SATURATE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_SATURATE);
        effect.setParameter("scale", .5f);
        break;

      case SEPIA:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
        break;

      case SHARPEN:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
        break;

      case TEMPERATURE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
        effect.setParameter("scale", .9f);
        break;

      case TINT:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
        effect.setParameter("tint", Color.MAGENTA);
        break;

      case VIGNETTE:
        effect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
        effect.setParameter("scale", .5f);
        break;

      // Only NONE reaches here, and onDrawFrame never calls this method for NONE.
      default:
        break;

    }
  }

  private void applyEffect() {
    // Reads the bitmap texture and writes the filtered image, at the same size, into texture 1.
    effect.apply(textures[0], imageWidth, imageHeight, textures[1]);
  }

  private void renderResult(GL10 gl) {
    // NONE draws the original texture; any other effect draws the filtered one.
    if (currentEffect != Effect.NONE) {

      textureRenderer.renderTexture(textures[1]);
    } else {
      textureRenderer.renderTexture(textures[0]);
    }
  }
  
  @Override
  public void onDrawFrame(GL10 gl) {
    // With no bitmap, nothing is drawn or saved.
    if (bitmap != null) {
      if (!initialized) {
        // Earlier GL objects are released before new ones are made for the current GL context.
        if (effectContext != null) {
          if (effect != null) {
            effect.release();
            effect = null;
          }
          effectContext.release();
          GLES20.glDeleteTextures(2, textures, 0);
        }
        effectContext = EffectContext.createWithCurrentGlContext();
        // Runs once per rebuild, after the new effect context exists.
        textureRenderer.init();
        loadTextures();
        initialized = true;
      }
      if (currentEffect != Effect.NONE) {
        initEffect();
        applyEffect();
      }
      renderResult(gl);
      // Saved after drawing, so the buffer holds the frame just rendered.
      saveBytes(gl);
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int w, int h) {
    if (textureRenderer != null) {
      // Forwards the new surface size to TextureRenderer for drawing.
      textureRenderer.updateViewSize(w, h);
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
  }

  public boolean hasImage() {
    return bitmap != null;
  }

  public Bitmap getLastRenderedBitmap() {
    Bitmap renderBitmap = null;
    // Holding frameLock stops saveBytes from replacing the buffer during the conversion.
    synchronized (frameLock) {
      if (lastRenderedFrameBuffer == null) {
        // Before any frame has been saved, this logs and returns null.
        Crashlytics.logException(new IllegalStateException(
            "renderBuffer is null. Is bitmap null? " + (bitmap == null)));
      } else {
        // Width and height are those recorded by saveBytes, so the index i * w + j matches
        // the read-back layout.
        int w = lastRenderedWidth;
        int h = lastRenderedHeight;
        // Final Bitmap size needs to match the view.
        renderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < h; i++) {
          for (int j = 0; j < w; j++) {
            // Swap red and blue channels and flip vertically
            int pix = lastRenderedFrame[i * w + j];
            // Swaps bits 0–7 and 16–23 and keeps alpha and green: 0xFF0000FF becomes 0xFFFF0000.
            int pb = (pix >> 16) & 0xff;
            int pr = (pix << 16) & 0x00ff0000;
            int pix1 = (pix & 0xff00ff00) | pr | pb;
            // glReadPixels fills rows from the bottom, so row 0 goes to the last bitmap row.
            renderBitmap.setPixel(j, h - i - 1, pix1);
          }
        }
      }
    }
    return renderBitmap;
  }
  
  private void saveBytes(GL10 gl) {
    // Reads the whole view area, not the bitmap's size.
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();
    synchronized (frameLock) {
      ensureBufferAllocated(w, h);
      lastRenderedWidth = w;
      lastRenderedHeight = h;
      ((Buffer) lastRenderedFrameBuffer).position(0);
      gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
          lastRenderedFrameBuffer);
    }
  }

  private void ensureBufferAllocated(int w, int h) {
    // The buffer is allocated at the view size of the drawn frame, and later frames of the same
    // size reuse it.
    if (lastRenderedFrame == null || lastRenderedFrameBuffer == null
        || lastRenderedFrame.length != w * h) {
      Crashlytics.setInt("width", w);
      Crashlytics.setInt("height", h);
      lastRenderedFrame = new int[w * h];
      // wrap shares the array, so pixels read into the buffer land in lastRenderedFrame.
      lastRenderedFrameBuffer = IntBuffer.wrap(lastRenderedFrame);
    }
  }

  @Nullable private Bitmap bitmap;
  private EffectContext effectContext;

  /* Storage for the last rendered frame's pixels. */
  @Nullable private int[] lastRenderedFrame;
  @Nullable private IntBuffer lastRenderedFrameBuffer;
  private final Object frameLock = new Object();
  /**
   * Size of the frame held in lastRenderedFrame, guarded by frameLock.
   */
  private int lastRenderedWidth;
  private int lastRenderedHeight;

  private int imageHeight;
  private int imageWidth;
  private Effect currentEffect;
  /**
   * False until onDrawFrame has built the GL state for the current bitmap.
   */
  private boolean initialized = false;
  private final GLSurfaceView effectView;
  private TextureRenderer textureRenderer = new TextureRenderer();
  private int[] textures = new int[2];
  private android.media.effect.Effect effect;
}
