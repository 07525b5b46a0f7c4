/*
 * The view-loading methods all end in load, most of them through into. load records the view's
 * newest cache key in latestKeys and shows a cached bitmap at once; on a miss it runs a Source
 * through fetch on the io scheduler, which caches any non-null result, and shows it on the main
 * thread only if the key is still the view's newest. Most Sources call decode, which reads the
 * whole image through read (OkHttp for http and https, a file stream for file or no scheme, the
 * ContentResolver otherwise) and decodes it in two passes. Cache keys are the Uri plus "@" and the
 * asked width, or "local:" plus the image id; loadShareImage and loadNotificationIcon skip the
 * cache.
 */
package co.renmenex.taco.data;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import co.renmenex.taco.model.BasePost;
import co.renmenex.taco.model.CombinedNotification;
import co.renmenex.taco.model.ImageSearchResult;
import co.renmenex.taco.model.LocalImageId;
import co.renmenex.taco.model.Place;
import co.renmenex.taco.model.RemoteImage;

import com.crashlytics.android.Crashlytics;
import com.makeramen.RoundedImageView;
import com.seltefen.urchin.data.JellyHttpDownloader;
import com.seltefen.urchin.util.EffectibleImageView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import me.talroria.app.appwide.CachedFileContentProvider;

import okio.BufferedSink;
import okio.Okio;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads images from server URLs, local files and the gallery off the main thread, downsampled to
 * the asked width, into a memory cache and onto the view. Call from the main thread. A view that is
 * given a new image before the old one arrived only ever shows the newest.
 */
@Singleton
public class TacoImageLoader {
    /**
     * Work that fetch runs off the main thread; a null result is neither cached nor shown.
     */
    private interface Source {
        Bitmap load() throws Exception;
    }

    private final Application application;
    private final ContentResolver contentResolver;
    private final PhotosDataManager photosDataManager;
    private final Uri baseUri;
    /**
     * One client for every http and https read, set up by JellyHttpDownloader in the constructor.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Read once at construction; decode aims at it when no width is given, and recent-post images
     * use half of it.
     */
    private final int displayWidth;
    /**
     * The limit is a byte budget of one eighth of the heap limit, e.g. 32 MB of a 256 MB heap.
     * LruCache locks its own get and put, which fetch calls from io threads.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override protected int sizeOf(String key, Bitmap bitmap) {
            // Counts bytes so evictions follow the byte budget: a 1080x1920 ARGB_8888 bitmap has
            // 4320 row bytes, so it weighs 4320 x 1920 = 8,294,400.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };
    // The key of the latest load asked for each view; a result for an older key is dropped.
    private final Map<View, String> latestKeys = new WeakHashMap<>();

    @Inject
    public TacoImageLoader(Application application, ContentResolver contentResolver, PhotosDataManager photosDataManager,
                           @Named("tacoBaseUri") Uri baseUri) {
        this.application = application;
        this.contentResolver = contentResolver;
        this.photosDataManager = photosDataManager;
        this.baseUri = baseUri;
        this.displayWidth = application.getResources().getDisplayMetrics().widthPixels;
        JellyHttpDownloader.initializeOkHttpClient(client);
    }

    public void loadPostImage(Uri uri, ImageView view, int placeholderRes) {
        into(view, uri, 0, placeholderRes, false);
    }

    public void loadRecentPosts(ImageView view, String url) {
        // On a 1080-pixel-wide screen this decodes to at least 540 pixels wide, with the cache key
        // ending in "@540".
        into(view, Uri.parse(url), displayWidth / 2, 0, false);
    }

    public void loadRoundedProfileImage(ImageView view, RemoteImage image) {
        // A null image takes into's null path, which blanks the view and drops any result still in
        // flight for it.
        into(view, image == null ? null : image.uri, 0, 0, true);
    }

    public void loadRoundedProfileImageForUser(Uri uri, int placeholderRes, RoundedImageView view) {
        // The view is always a RoundedImageView here, so round always turns it oval.
        into(view, uri, 0, placeholderRes, true);
    }

    public void loadMetaThumbnail(ImageView view, RemoteImage image) {
        into(view, image == null ? null : image.uri, 0, 0, false);
    }

    /**
     * The server draws the map around the place, widthPx wide and half as high.
     */
    public void loadMapImage(ImageView view, Place place, int widthPx) {
        // The same widthPx is the decode width, so a 600 request asks the server for 600x300 and
        // keys the cache "...@600"; an odd width such as 601 gets height 300.
        into(view, baseUri.buildUpon().appendEncodedPath("images/map")
                .appendQueryParameter("lat", String.valueOf(place.latitude))
                .appendQueryParameter("long", String.valueOf(place.longitude))
                .appendQueryParameter("width", String.valueOf(widthPx))
                .appendQueryParameter("height", String.valueOf(widthPx / 2)).build(), widthPx, 0, false);
    }

    public void loadNotificationImage(CombinedNotification notification, ImageView view, int sizePx) {
        // A notification without a post, or a post without an image, leaves the view blank.
        into(view, imageOf(notification.post), sizePx, 0, false);
    }

    public void loadBioPostNotificationImage(CombinedNotification notification, ImageView view) {
        into(view, imageOf(notification.bioPost), 0, 0, false);
    }

    public void loadMagicThumbnailForGallery(ImageSearchResult result, ImageView view, int sizePx) {
        // thumbnailOf falls back to the full image when there is no thumbnail.
        into(view, thumbnailOf(result), sizePx, 0, false);
    }

    public void loadMagicThumbnailForGalleryWithWidthHeight(ImageSearchResult result, ImageView view, int placeholderRes) {
        into(view, thumbnailOf(result), 0, placeholderRes, false);
    }

    public void loadLocalThumbnail(final LocalImageId imageId, final ImageView view) {
        // Cleared first because on a miss load shows nothing until the thumbnail arrives; the key
        // uses imageId's toString, so two ids that print alike share one cache entry.
        view.setImageDrawable(null);
        load(view, "local:" + imageId, () -> photosDataManager.loadLocalThumbnail(imageId), view::setImageBitmap);
    }

    public void loadMagicImage(final Uri uri, final EffectibleImageView view, final int widthPx) {
        // Keeps the current bitmap until the new one arrives, and builds the key as
        // prefetchMagicImage does, so a prefetch with the same Uri and width makes this an
        // immediate hit.
        load(view, uri + "@" + widthPx, () -> decode(uri, widthPx), view::setBitmap);
    }

    /**
     * Caches the full image so the later loadMagicImage with the same width shows it at once.
     */
    public void prefetchMagicImage(final ImageSearchResult result, final int widthPx) {
        if (result.fullUrl != null) {
            // The bitmap only lands in the cache; no view or latestKeys entry is touched, and a
            // failure is just logged.
            fetch(result.fullUrl.uri + "@" + widthPx, () -> decode(result.fullUrl.uri, widthPx))
                    .subscribe(bitmap -> { }, Crashlytics::logException);
        }
    }

    /**
     * Saves the image as a file of the share dir that CachedFileContentProvider serves, and hands
     * back its file Uri on the main thread.
     */
    public void loadShareImage(final Uri uri, final Action1<Uri> success, final Action0 failure) {
        Observable.create((Observable.OnSubscribe<Uri>) subscriber -> {
            try {
                // Named by the Uri string's hash in hex, so sharing the same Uri again overwrites
                // one file, e.g. a hash of -1 gives "share_ffffffff.jpg"; the bytes are stored as
                // read, whatever their format.
                File file = new File(CachedFileContentProvider.getShareCacheDir(application),
                        "share_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
                byte[] bytes = read(uri);
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                try {
                    sink.write(bytes);
                } finally {
                    // Closed in finally so the file is released even when the write throws.
                    sink.close();
                }
                subscriber.onNext(Uri.fromFile(file));
                subscriber.onCompleted();
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, throwable -> {
                    Crashlytics.logException(throwable);
                    // The failure callback gets no details; the cause only goes to Crashlytics.
                    failure.call();
                });
    }

    /**
     * The image as a sizePx square, for a notification's large icon. Blocks: call off the main thread.
     */
    public Bitmap loadNotificationIcon(RemoteImage image, int sizePx) throws IOException {
        // decode keeps at least sizePx of width before scaling to a square, so the shape is
        // stretched: 1200x800 with sizePx 192 decodes at sample 4 to 300x200, then scales to
        // 192x192.
        return Bitmap.createScaledBitmap(decode(image.uri, sizePx), sizePx, sizePx, true);
    }

    private static Uri imageOf(BasePost post) {
        // Null for a missing post or a post without an image URL, which into turns into a blank
        // view.
        return post == null || post.imageURL == null ? null : post.imageURL.uri;
    }

    private static Uri thumbnailOf(ImageSearchResult result) {
        RemoteImage image = result.thumbnailUrl != null ? result.thumbnailUrl : result.fullUrl;
        return image == null ? null : image.uri;
    }

    /**
     * Shows the placeholder (or nothing) at once, then the image; round ones as an oval.
     */
    private void into(final ImageView view, final Uri uri, final int widthPx, int placeholderRes, boolean round) {
        // Set before any async work, so the old bitmap never lingers while the new one loads.
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        } else {
            view.setImageDrawable(null);
        }
        // Only a RoundedImageView can turn oval, and nothing here sets oval back to false, so a
        // view made oval stays oval for later non-round loads.
        if (round && view instanceof RoundedImageView) {
            ((RoundedImageView) view).setOval(true);
        }
        if (uri == null) {
            // Forgets the view's key so a load still running for it is dropped when it returns.
            latestKeys.remove(view);
            return;
        }
        // The key holds the width because the same Uri decoded at two widths gives two different
        // bitmaps.
        load(view, uri + "@" + widthPx, () -> decode(uri, widthPx), view::setImageBitmap);
    }

    private void load(final View view, final String key, Source source, final Action1<Bitmap> show) {
        // Recorded before the cache check, so even a hit supersedes a load still running for this
        // view.
        latestKeys.put(view, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            show.call(cached);
            return;
        }
        // In-flight work is not shared: two views asking for the same missing key start two
        // fetches.
        fetch(key, source).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            // A null bitmap, e.g. from bytes BitmapFactory cannot decode, and a result whose key
            // is no longer the view's newest are both dropped, leaving the placeholder.
            if (bitmap != null && key.equals(latestKeys.get(view))) {
                show.call(bitmap);
            }
        }, Crashlytics::logException);
    }

    private Observable<Bitmap> fetch(final String key, final Source source) {
        // Cold: nothing runs until subscribe, and each subscription runs the source again.
        return Observable.create((Observable.OnSubscribe<Bitmap>) subscriber -> {
            try {
                Bitmap bitmap = source.load();
                // LruCache rejects null values, so only real bitmaps are stored.
                if (bitmap != null) {
                    cache.put(key, bitmap);
                }
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Decodes at the largest power-of-two downsampling that keeps the width at least widthPx (the
     * display width when 0).
     */
    private Bitmap decode(Uri uri, int widthPx) throws IOException {
        // The whole image is held in memory because both decode passes read the same bytes.
        byte[] bytes = read(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int target = widthPx > 0 ? widthPx : displayWidth;
        options.inSampleSize = 1;
        // Doubles while the next step still leaves at least target pixels: for 4000 wide and
        // target 1080, 4000/2 = 2000 passes and 4000/4 = 1000 fails, so the sample is 2 and the
        // bitmap is 2000 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private byte[] read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
            // The body is closed before throwing so the connection is released; the message
            // carries the status code and the Uri.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            return response.body().bytes();
        }
        // A file scheme or none, e.g. a bare "/sdcard/x.jpg", is read as a path; any other scheme,
        // such as content, goes to the ContentResolver.
        InputStream in = "file".equals(scheme) || scheme == null ? new FileInputStream(uri.getPath())
                : contentResolver.openInputStream(uri);
        try {
            return Okio.buffer(Okio.source(in)).readByteArray();
        } finally {
            // Closed in finally so a failed read still releases the stream.
            in.close();
        }
    }
}
