/*
 * Reads images from the device's external MediaStore through an injected ContentResolver.
 * getPhotos lists up to 100 image ids in descending _ID order, and loadLocalThumbnail asks
 * MediaStore for a mini thumbnail of one id. loadLocalFullSize opens the image twice: once to
 * measure its bounds, then again to decode it subsampled. It then center-crops the result into a
 * square bitmap wrapped in DisplayImage.
 */
package co.renmenex.taco.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import co.renmenex.taco.model.DisplayImage;
import co.renmenex.taco.model.LocalImageId;

import com.seltefen.urchin.util.Jog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PhotosDataManager {

    private final static String TAG = PhotosDataManager.class.getSimpleName();

    private final ContentResolver contentResolver;

    /**
     * Only the _ID column is requested, because callers need the id alone.
     */
    private final String[]
            photosProjection =  new String[] {
                MediaStore.Images.ImageColumns._ID
    };

    @Inject
    public PhotosDataManager(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }


    @Nonnull
    public List<LocalImageId> getPhotos() {

        List<LocalImageId> externalPhotoUris = new ArrayList<>();

        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The cap of 100 rows is passed as a limit query parameter on the content URI, not through
        // the query arguments.
        baseUri = baseUri.buildUpon().appendQueryParameter("limit", "100").build();

        Cursor imageCursor = contentResolver.query(
                /*queryUri*/baseUri,
                /*projection*/photosProjection,
                /*selection*/"",
                /*selectionArgs*/null,
                /*sortOrder*/MediaStore.Images.ImageColumns._ID + " DESC");

        // With a null cursor the method still returns an empty list, never null, matching
        // @Nonnull.
        if (imageCursor != null) {

            while (imageCursor.moveToNext()) {
                // The column index is looked up by name, and _ID is the only projected column.
                long imageID = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                externalPhotoUris.add(new LocalImageId(imageID));
            }
            imageCursor.close();

        } else {
            Jog.v(TAG, "External photos store is empty");
        }

        return externalPhotoUris;
    }

    public Bitmap loadLocalThumbnail(LocalImageId imageId) {
        return MediaStore.Images.Thumbnails.getThumbnail(contentResolver,
                imageId.getLongValue(),
                MediaStore.Images.Thumbnails.MINI_KIND,
                null);
    }

    public DisplayImage loadLocalFullSize(LocalImageId imageId) throws Exception {

        Uri uri = Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(imageId.getLongValue()));

        if (uri == null) {
            throw new RuntimeException("Null URI");
        }

        //Decode image size
        BitmapFactory.Options startingOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills the size fields in startingOptions,
        // so no pixel memory is allocated.
        startingOptions.inJustDecodeBounds = true;
        InputStream measureOnlyInput = contentResolver.openInputStream(uri);
        // Each stream is closed in finally even if decoding throws. The second decode needs a
        // fresh stream because this one has been consumed.
        try {
            BitmapFactory.decodeStream(measureOnlyInput, null, startingOptions);
        } finally {
            if (measureOnlyInput != null) {
                measureOnlyInput.close();
            }
        }

        // Determine the downsample factor
        int downsampleFactor = downsampleFactorFromOptions(startingOptions);

        // Now load the right-sized image
        BitmapFactory.Options finalOptions = new BitmapFactory.Options();
        // inSampleSize asks the decoder for a subsampled bitmap, which keeps memory lower than a
        // full-resolution decode.
        finalOptions.inSampleSize = downsampleFactor;
        InputStream input = contentResolver.openInputStream(uri);
        Bitmap rightSizeBitmap;
        try {
            rightSizeBitmap =  BitmapFactory.decodeStream(input, null, finalOptions);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        Matrix finalMatrix = new Matrix();

        int dwidth = rightSizeBitmap.getWidth();
        int dheight = rightSizeBitmap.getHeight();

        // Center-crop into a square whose side is the shorter edge
        float dx = 0, dy = 0, scale;
        float vEnd = Math.min(rightSizeBitmap.getWidth(), rightSizeBitmap.getHeight());

        // vEnd is positive here, so this reduces to dwidth > dheight. For 300x200, vEnd is 200,
        // scale is 1 and dx is (200-300)*0.5 = -50, shifting the image left so its middle 200
        // columns fill the square.
        if (dwidth * vEnd > dheight * vEnd) {
            scale =  vEnd / dheight;
            dx = (vEnd - dwidth * scale) * 0.5f;
        } else {
            // For a portrait or square bitmap the shift is vertical. A square gives scale 1 and dy
            // 0, so it is drawn unchanged.
            scale = vEnd / dwidth;
            dy = (vEnd - dheight * scale) * 0.5f;
        }

        finalMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels before translating.
        finalMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // The target is a square ARGB_8888 bitmap whose side is the shorter edge.
        Bitmap finalBitmap = Bitmap.createBitmap((int) vEnd, (int) vEnd, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalBitmap);

        // Pixels pushed outside the square by the translation fall off the canvas, which produces
        // the crop.
        canvas.drawBitmap(rightSizeBitmap, finalMatrix, /*paint*/null);

        return new DisplayImage(finalBitmap);
    }

    /**
     * The options passed in carry the outWidth and outHeight measured by the bounds-only decode.
     */
    private int downsampleFactorFromOptions(BitmapFactory.Options options) {
        // Fixed factor; the measured options are not used yet
        return 3;
    }
}
