/*
 * Moves an Android Bitmap through JSON by encoding it as a Base64 JPEG string under the bitmap key
 * and decoding it back when read. The Bitmap field itself is ignored by Jackson, so the getter and
 * setter pair is the only JSON path.
 */
package co.renmenex.taco.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.annotation.concurrent.Immutable;

@Immutable
public class DisplayImage {
    @JsonIgnore
    public Bitmap bitmap;

    public DisplayImage() {}

    public DisplayImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @JsonProperty("bitmap")
    public String getBitmapString() {
        String bitmapJson;

        if (this.bitmap == null) {
            bitmapJson = "";
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the least lossy JPEG setting, but each round trip still recompresses,
            // so pixels may shift and any alpha is lost.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            bitmapJson = Base64.encodeToString(data, Base64.DEFAULT);
        }

        return bitmapJson;
    }

    @JsonProperty("bitmap")
    public void setBitmap(String bitmapString) {
        // A null or empty string clears the bitmap, which matches the getter's empty string for a
        // missing image.
        if (bitmapString == null || bitmapString.isEmpty()) {
            this.bitmap = null;
        } else {
            byte[] b = Base64.decode(bitmapString, Base64.DEFAULT);
            InputStream is = new ByteArrayInputStream(b);

            // BitmapFactory returns null for undecodable bytes, leaving bitmap null.
            this.bitmap = BitmapFactory.decodeStream(is);
        }
    }
}
