/*
 * Chooses where captured and screenshot images are written and names them. Both path methods use a
 * "Jelly" folder under the app's external pictures directory. When that folder can't be created
 * they fall back to the same folder under a private internal directory, and they throw if neither
 * works. Output files get a caller prefix, a second-resolution timestamp and a .jpg suffix.
 */
package com.seltefen.urchin.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class ImageFileHelper {
  private static final String TAG = ImageFileHelper.class.getSimpleName();

  private final File internalFilesDir;
  private final File externalFilesDir;

  private final File internalFilesDirForContentShare;

  @Inject
  public ImageFileHelper(Application app) {
    externalFilesDir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // getDir creates this private directory if absent, so it serves as the fallback base when the
    // external folder can't be made.
    internalFilesDir = app.getDir("super_mem", Context.MODE_PRIVATE);
    internalFilesDirForContentShare = app.getDir("super_mem", Context.MODE_PRIVATE);
  }

  public File getSuperOutputImageFile(String fileName) {
    // fileName is joined straight to the timestamp with no separator, e.g. "abc" gives IMG_abc
    // followed by the timestamp and .jpg.
    return getOutputImageFileWithPrefix("IMG_" + fileName);
  }

  public File getScreenshotOutputImageFile() {
    return getOutputImageFileWithPrefix("IMG_SCREENSHOT_");
  }

  private File getOutputImageFileWithPrefix(String filePrefix) {
    File mediaStorageDir = new File(externalFilesDir, "Jelly");
    // The internal folder is tried only when the external folder is missing and mkdirs fails; an
    // existing external folder is always used.
    if (!mediaStorageDir.exists()){
      if (!mediaStorageDir.mkdirs()){
        mediaStorageDir = new File(internalFilesDir, "Jelly");
        if (!mediaStorageDir.exists()){
          if (!mediaStorageDir.mkdirs()){
            Jog.d(TAG, "failed to create directory");
            throw new RuntimeException("Cannot save file for creating a photo");
          }
        }
      }
    }

    // Names resolve to the second, so two calls with the same prefix within one second return the
    // same path.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

    return new File(String.format("%s%s%s%s%s", mediaStorageDir.getPath(), File.separator, filePrefix, timeStamp, ".jpg"));
  }

  public String getBasePath() {
    File mediaStorageDir = new File(externalFilesDir, "Jelly");
    if (!mediaStorageDir.exists()){
      if (!mediaStorageDir.mkdirs()){
        mediaStorageDir = new File(internalFilesDir, "Jelly");
        if (!mediaStorageDir.exists()){
          if (!mediaStorageDir.mkdirs()){
            Jog.d(TAG, "failed to create directory");
            throw new RuntimeException("Cannot save file for creating a photo");
          }
        }
      }
    }

    return mediaStorageDir.getPath();
  }
}
