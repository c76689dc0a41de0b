/*
 * Decodes an image file in two passes: a bounds-only read measures it, a power-of-two sample size
 * is picked from those sizes, and the sampled decode is then turned by the given rotation in
 * degrees.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader{

    /**
     * Throws IOException when the file cannot be opened; only rotations of 90 and 270 swap the
     * measured sides, and any positive value is applied as a rotation.
     */
    public static Bitmap loadRotatedBitmap(Context context, String filePath, int rotation) throws IOException {
        InputStream inputStream = new FileInputStream(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first decode returns no pixels and only fills outWidth and
        // outHeight, which is why the stream is opened a second time below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int width, height;
        // Quarter turns swap the sides so width and height describe the picture as it will look
        // after rotation.
        if (rotation == 90 || rotation == 270) {
            width = options.outHeight;
            height = options.outWidth;
        } else {
            width = options.outWidth;
            height = options.outHeight;
        }

        inputStream = new FileInputStream(filePath);

        // Power-of-two downsampling so neither side exceeds 1290 px
        int inSampleSize = 1;
        if (height > 1290 || width > 1290) {
            int pressScale = 1290;
            int scale = Math.max(width, height);
            // Log base 0.5 of 1290/scale equals log2(scale/1290); for a 4000 px side that is about
            // 1.63, rounded up to 2, so inSampleSize is 4 and the side decodes at 1000 px.
            double log2 = Math.log((double) pressScale / (double) scale) / Math.log(0.5D);
            int sample = (int) Math.ceil(log2);
            inSampleSize = (int) Math.pow(2.0D, (double) sample);
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
        inputStream.close();

        // Rotate bitmap
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotation);
            // The matrix version of createBitmap returns a new bitmap sized to the rotated
            // picture, with filtering on for smoother resampling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }
}
