/*
 * Builds image proxy URLs by appending "images" and "proxy" to the injected base Uri and adding
 * the image URL, width and height as query parameters.
 */
package co.renmenex.taco.data;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Helper to generate proxy image URLs
 */
public class ImageProxyHelper {

  private final Uri baseUri;

  @Inject
  public ImageProxyHelper(@Named("tacoBaseUri") Uri baseUri) {
    this.baseUri = baseUri;
  }

  public Uri getImageProxyUrl(Uri imageUrl, int width, int height) {
    final Uri.Builder builder = baseUri.buildUpon();
    builder.appendPath("images").appendPath("proxy");
    // Uri.Builder encodes parameter values, so an image URL containing its own "?" and "&" travels
    // as one url value.
    builder.appendQueryParameter("url", imageUrl.toString());
    builder.appendQueryParameter("width", String.valueOf(width));
    builder.appendQueryParameter("height", String.valueOf(height));
    return builder.build();
  }
}
