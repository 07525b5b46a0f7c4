/*
 * Decodes, crops, rotates, scales and saves bitmaps for composing images at a 1088 by 1280 target.
 * Large sources are first measured with a bounds-only decode. downsampleFactorFromOptions turns
 * those bounds into a sample size, shared by the camera-bytes and Uri decode paths, so full-size
 * pixels are never loaded. Camera bytes are cropped, oriented, JPEG-compressed and re-decoded into
 * a DisplayImage, while trimDownBitmap center-crops any bitmap onto the target canvas. The resize
 * methods shrink files to a requested width, and the save methods write PNG or JPEG, turning I/O
 * failures into RuntimeException.
 */
package com.seltefen.urchin.util;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Pair;

import co.renmenex.taco.model.DisplayImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ImageProcessingHelper {
  public static final int COMPOSE_DESIRED_WIDTH = 1088;
  public static final int COMPOSE_DESIRED_HEIGHT = 1280;

  /**
   * JPEG quality used only for the in-memory camera image; the save and resize methods write at
   * quality 100.
   */
  private static final int COMPRESSION_LEVEL = 65;
  private static final String TAG = ImageProcessingHelper.class.getSimpleName();
  /**
   * Opens streams for the Uri-based decode paths.
   */
  private final ContentResolver contentResolver;

  @Inject
  public ImageProcessingHelper(Application context) {
    this.contentResolver = context.getContentResolver();
  }
  
  private int downsampleFactorFromOptions(BitmapFactory.Options options) {
    // Takes the smaller of the two ratios so the decoded image stays at least as large as the
    // target on its tighter side. For a 3120 by 4160 image, 4160/1280 = 3.25 and 3120/1088 ≈ 2.87,
    // so the min is 2.87 and the factor is round(2.87) = 3.
    float downsampleFactorCalculated = Math.min(options.outHeight/(float)COMPOSE_DESIRED_HEIGHT, options.outWidth/(float)COMPOSE_DESIRED_WIDTH);
    int downsampleFactor;
    // Ratios below 1.4 decode at full size: 1500 by 1800 gives min(1.379, 1.406) = 1.379 and
    // factor 1. At 1.4 and above, the factor is at least 2.
    if (downsampleFactorCalculated < 1.4) {
      downsampleFactor = 1;
    }
    else {
      downsampleFactor = Math.max(2, Math.round(downsampleFactorCalculated));
    }
    return downsampleFactor;
  }

  @Nonnull
  public DisplayImage convertBytesToInMemoryImage(boolean isFrontFacing, byte[] capturedImage, int rotation, int l, int t, int r, int b) throws Exception {
    final long startTime = System.currentTimeMillis();
    // The captured image can be very large, so read its bounds first to pick a sample size.
    BitmapFactory.Options optionsJustBounds = new BitmapFactory.Options();
    optionsJustBounds.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(capturedImage, 0, capturedImage.length, optionsJustBounds);
    int downsampleFactor = downsampleFactorFromOptions(optionsJustBounds);

    BitmapFactory.Options optionsActualData = new BitmapFactory.Options();
    // The crop coordinates below are divided by this same factor, so the two must stay in step.
    optionsActualData.inSampleSize = downsampleFactor;
    optionsActualData.inPurgeable = true;
    optionsActualData.inInputShareable = true;

    Jog.v(TAG, String.format("Time to get bounds: %d", System.currentTimeMillis() - startTime));

    Bitmap biggiebitmap = BitmapFactory.decodeByteArray(capturedImage, 0, capturedImage.length, optionsActualData);

    Jog.v(TAG, String.format("Time to decode first: %d", System.currentTimeMillis() - startTime));

    Jog.v(TAG, String.format("Convert bytes to memory image: left %d, top %d, right %d, bottom %d bitmap width: %d bitmap height %d", l, t, r, b, biggiebitmap.getWidth(), biggiebitmap.getHeight()));

    Matrix matrix = new Matrix();
    // Rotation is applied first and the horizontal mirror after it, so a front-camera image is
    // flipped in its already rotated orientation.
    matrix.preRotate(rotation);

    if (isFrontFacing) {
      matrix.postScale(-1, 1);
    }

    // l, t, r and b are full-resolution pixels and are divided by the sample factor to address the
    // decoded bitmap. With factor 3, a crop of 0, 0, 3120, 3120 becomes 0, 0, 1040, 1040. The
    // filter flag smooths the rotated result.
    Bitmap croppedBitmap = Bitmap.createBitmap(biggiebitmap, l / downsampleFactor, t / downsampleFactor, (r - l) / downsampleFactor, (b - t) / downsampleFactor, matrix, true);

    Jog.v(TAG, String.format("Time to decode second: %d", System.currentTimeMillis() - startTime));

    ByteArrayOutputStream blob = new ByteArrayOutputStream();
    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_LEVEL, blob);

    Jog.v(TAG, String.format("Time to compress: %d", System.currentTimeMillis() - startTime));

    // Both bitmaps can be recycled here because the compressed bytes in blob no longer depend on
    // them.
    biggiebitmap.recycle();
    croppedBitmap.recycle();

    byte[] compressedBytes = blob.toByteArray();
    // Decoding the compressed bytes gives a bitmap holding the quality-65 JPEG result instead of
    // the raw crop.
    Bitmap compressedCroppedBitmap = BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.length);

    Jog.v(TAG, String.format("Time to bitmap from compress: %d", System.currentTimeMillis() - startTime));

    return new DisplayImage(compressedCroppedBitmap);
  }

  public Bitmap trimDownBitmap(Matrix imagematrix, int bwidth, int bheight, Bitmap bitmap) {
    // The larger ratio makes the scaled image cover the whole 1088 by 1280 canvas, and the
    // overflow is clipped. For 544 by 1280, scale is max(2, 1) = 2, giving 1088 by 2560 and a
    // vertical offset of (1280 - 2560) / 2 = -640. Scale and offset come only from bwidth and
    // bheight. They are post-concatenated, so a transform already in imagematrix applies first,
    // and the caller's matrix is modified in place.
    float scale = Math.max(COMPOSE_DESIRED_WIDTH / (float) bwidth, COMPOSE_DESIRED_HEIGHT / (float)bheight);
    imagematrix.postScale(scale, scale);
    imagematrix.postTranslate((COMPOSE_DESIRED_WIDTH - bwidth * scale) / 2, (COMPOSE_DESIRED_HEIGHT - bheight * scale) / 2);

    Bitmap resultbitmap = Bitmap.createBitmap(COMPOSE_DESIRED_WIDTH, COMPOSE_DESIRED_HEIGHT, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(resultbitmap);
    canvas.drawBitmap(bitmap, imagematrix, null);
    return resultbitmap;
  }

  public void saveImageToFileWithoutLoss(Bitmap bitmap, File file) {
    try {
      OutputStream fOut = new FileOutputStream(file);
      try {
        // PNG is lossless, so the quality argument does not change the output. The stream is
        // closed even if compression throws, and any failure is rethrown unchecked.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        fOut.flush();
      } finally {
        fOut.close();
      }
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }

  public void saveImageToFile(Bitmap bitmap, File file) {
    try {
      OutputStream fOut = new FileOutputStream(file);
      try {
        // Same flow as the PNG save but JPEG at maximum quality, which is still lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();
      } finally {
        fOut.close();
      }
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }

  public void resizeFileAtUriToDesiredSize(Uri newImageFileUri, File destinationFile, int desiredSize) throws Exception {
    int sampleSize = 1;
    float scale;
    int width;
    int height;

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Bounds come from the Uri's path read as a file, while pixels are read below through the
    // content resolver, so the Uri's path must be directly readable.
    BitmapFactory.decodeFile(newImageFileUri.getPath(), options);
    width = options.outWidth;
    height = options.outHeight;
    // Capping desiredSize at the source width means images are never enlarged; scale ends at 1 or
    // below.
    if (desiredSize > width) {
      desiredSize = width;
    }
    // Halves until one more halving would drop below desiredSize. For width 4000 and size 600,
    // 2000 and 1000 pass and 500 stops, giving sample size 4, width 1000 and scale 0.6.
    while ((width / 2) > desiredSize) {
      sampleSize *= 2;
      width /= 2;
      height /= 2;
    }
    scale = (float) desiredSize / width;
    options.inJustDecodeBounds = false;
    options.inDither = false;
    options.inSampleSize = sampleSize;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

    InputStream sampledSrcStream = contentResolver.openInputStream(newImageFileUri);
    Bitmap sampledSrcBitmap;
    try {
      sampledSrcBitmap = BitmapFactory.decodeStream(sampledSrcStream, null, options);
    } finally {
      if (sampledSrcStream != null) {
        sampledSrcStream.close();
      }
    }

    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    Bitmap scaledBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix, true);

    // createBitmap can return the source itself, and recycling it then would destroy the result.
    if (sampledSrcBitmap != scaledBitmap) {
      sampledSrcBitmap.recycle();
    }

    // The destination is overwritten with the scaled JPEG.
    FileOutputStream out = new FileOutputStream(destinationFile);
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    out.close();
    scaledBitmap.recycle();
  }

  public void resizeFileToDesiredSize(File destinationFile, int desiredSize) throws Exception {
    int sampleSize = 1;
    float scale;
    int width;
    int height;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Same sizing steps as the Uri version, but source and destination are the same file.
    BitmapFactory.decodeFile(destinationFile.getPath(), options);
    width = options.outWidth;
    height = options.outHeight;
    if (desiredSize > width) {
      desiredSize = width;
    }
    while ((width / 2) > desiredSize) {
      sampleSize *= 2;
      width /= 2;
      height /= 2;
    }
    scale = (float) desiredSize / width;
    options.inJustDecodeBounds = false;
    options.inDither = false;
    options.inSampleSize = sampleSize;
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

    Bitmap sampledSrcBitmap = BitmapFactory.decodeFile(destinationFile.getPath(), options);

    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    Bitmap scaledBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix, true);

    if (sampledSrcBitmap != scaledBitmap) {
      sampledSrcBitmap.recycle();
    }

    // The file is opened for writing only after decoding has finished, because opening it
    // truncates the source.
    FileOutputStream out = new FileOutputStream(destinationFile);
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    out.close();
    scaledBitmap.recycle();
   }

  public Pair<Bitmap, Integer> convertUriToImage(Uri photoUri) {
    // Decode failures propagate as RuntimeException; only EXIF read errors are handled in this
    // method.
    Bitmap bitmap = getBitmapForUri(photoUri);
    int rotation = 0;
    try {
      ExifInterface ei = new ExifInterface(photoUri.getPath());
      // Only 90 and 270 produce a rotation; 180, mirrored orientations and unknown values all
      // leave 0.
      int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

      switch (orientation) {
        case ExifInterface.ORIENTATION_NORMAL:
          rotation = 0;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotation = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotation = 270;
          break;
        default:
          break;
      }
    } catch (IOException e) {
      // An unreadable EXIF block is logged and the bitmap is returned with rotation 0.
      Jog.w(TAG, "Could not read exif data", e);
    }
    return new Pair<>(bitmap, rotation);
  }

  private Bitmap getBitmapForUri(Uri photoUri) {
    try {
      // The bounds-only decode consumes this stream, so a second stream is opened below for the
      // pixel decode.
      InputStream imageStream = contentResolver.openInputStream(photoUri);
      BitmapFactory.Options optionsJustBounds = new BitmapFactory.Options();
      optionsJustBounds.inJustDecodeBounds = true;
      try {
        BitmapFactory.decodeStream(imageStream, null, optionsJustBounds);
      } finally {
        if (imageStream != null) {
          imageStream.close();
        }
      }
      int downsampleFactor = downsampleFactorFromOptions(optionsJustBounds);
  
      BitmapFactory.Options optionsActualData = new BitmapFactory.Options();
      optionsActualData.inSampleSize = downsampleFactor;
      InputStream dataStream = contentResolver.openInputStream(photoUri);
      Bitmap bitmap;
      try {
        bitmap = BitmapFactory.decodeStream(dataStream, null, optionsActualData);
      } finally {
        if (dataStream != null) {
          dataStream.close();
        }
      }
      return bitmap;
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }
}
