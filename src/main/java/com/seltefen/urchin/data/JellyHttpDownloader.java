/*
 * Sets an OkHttpClient's read and connect timeouts and installs a default TLS socket factory on
 * it. It also holds helpers that size a disk cache and create its directory under the app cache.
 * The injected constructor keeps no state.
 */
package com.seltefen.urchin.data;

import android.app.Application;
import android.os.StatFs;

import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;

@Singleton
public class JellyHttpDownloader {
  private static final int MAX_DISK_CACHE_SIZE = 80 * 1024 * 1024; // 80MB
  private static final int MIN_DISK_CACHE_SIZE = 20 * 1024 * 1024; // 20MB
  private static final String PICASSO_CACHE = "picasso-cache";

  @Inject public JellyHttpDownloader(Application context) {
  }

  public static void initializeOkHttpClient(OkHttpClient okHttpClient) {
    okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
    okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);

    SSLContext sslContext;
    try {
      sslContext = SSLContext.getInstance("TLS");
      // Null key managers, trust managers and random source make the context use the platform
      // defaults.
      sslContext.init(null, null, null);
    } catch (GeneralSecurityException e) {
      throw new AssertionError(); // The system has no TLS. Just give up.
    }
    okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
  }

  private long calculateDiskCacheSize(File dir) {
    long size = MIN_DISK_CACHE_SIZE; // default to min

    try {
      StatFs statFs = new StatFs(dir.getAbsolutePath());
      // Total filesystem size, computed in long so that block count times block size cannot
      // overflow int.
      long available = ((long) statFs.getBlockCount() * statFs.getBlockSize());
      size = available / 50;
    } catch (IllegalArgumentException ignored) {
    }

    // Clamped to 20–80 MB. An 8 GB volume gives about 171 MB and is cut to 80 MB. A 500 MB volume
    // gives 10 MB and is raised to 20 MB. A StatFs failure keeps the 20 MB default.
    return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
  }

  private File createDefaultCacheDir(Application context) {
    File cache = new File(context.getCacheDir(), PICASSO_CACHE);
    if (!cache.exists()) {
      cache.mkdirs();
    }
    return cache;
  }
}
