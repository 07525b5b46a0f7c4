package me.talroria.app.appwide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the files of the share cache dir read-only as content://&lt;authority&gt;/&lt;file name&gt;,
 * so other apps (share targets) can open images that only this app can read.
 */
public class CachedFileContentProvider extends ContentProvider {
    private static final String AUTHORITY_SUFFIX = ".cachedfiles";
    private static final String SHARE_CACHE_DIR = "share";

    public static String getAuthority(String packageName) {
        return packageName + AUTHORITY_SUFFIX;
    }

    /**
     * The dir whose files this provider serves, created on first use.
     */
    public static File getShareCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), SHARE_CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only a plain file directly inside the dir is served; a last segment such as ".." names a
        // dir and is refused.
        File dir = getShareCacheDir(getContext());
        File file = new File(dir, uri.getLastPathSegment());
        if (!file.isFile() || !dir.equals(file.getParentFile())) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
