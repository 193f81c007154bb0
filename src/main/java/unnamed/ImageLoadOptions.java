/*
 * A settings bundle for an image cache: a disk folder under the app's cache dir, a compression
 * format, an in-memory size in KB and an enable flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class ImageLoadOptions {

    public boolean cacheEnabled = false;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /** In kilobytes. */
    public int memCacheSize = 4096;
    public File diskCacheDir;

    public ImageLoadOptions(Context context, String dirName) {
        diskCacheDir = new File(context.getCacheDir(), dirName);
    }

    public void setMemCacheSizePercent(float percent) {
        // percent is a fraction of the heap limit, not 0 to 100. Example: 0.25 of a 256 MB heap is
        // 268435456 × 0.25 / 1024 = 65536 KB.
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
