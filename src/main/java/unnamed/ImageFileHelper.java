/*
 * File helpers. One stores an int in the app's shared preferences; the other writes a bitmap as a
 * timestamp-named JPEG under the app's private files folder and returns a file URI.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.foto.application.WantuApplication;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileHelper {

    /** Keeps the index of the last word-in-word filter used. */
    public static void recordFilterIndex(int index) {
        // apply writes in the background, so the value can be read at once in this process but may
        // not be on disk yet.
        WantuApplication.instance.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putInt("wiw_filter_index", index).apply();
    }

    /** Writes the photo as a JPEG file in the app's picture folder and returns its URI. */
    public static Uri saveBitmap(Context context, Bitmap bitmap) throws Exception {
        File dir = new File(context.getFilesDir(), "photos");
        dir.mkdirs();
        // Names use the current millisecond, so two saves in the same millisecond hit the same
        // file and the later one overwrites it.
        File file = new File(dir, "foto_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }
}
