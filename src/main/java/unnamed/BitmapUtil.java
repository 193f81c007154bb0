/*
 * Bitmap helpers: a downscale-to-fit that never enlarges, and a cheap blur built from two filtered
 * rescales.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapUtil {

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio; a smaller one is kept as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Example: 4000x3000 into 1280x1280 gives min(0.32, 0.427) = 0.32, so the result is
        // 1280x960.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The same object is returned here, so callers may get their own input back rather than a
        // new bitmap.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Blurs by scaling down to an eighth and back up to the same size. */
    public static Bitmap blur(Bitmap bitmap) {
        // The one-eighth target is clamped to 1 so tiny bitmaps still get a valid size. The second
        // scale restores the exact original size.
        Bitmap small = scaleBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8));
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
