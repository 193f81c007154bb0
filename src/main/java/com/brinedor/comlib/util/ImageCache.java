/*
 * Keeps decoded bitmaps keyed by URL in an in-memory LRU whose budget, options.memCacheSize, is
 * counted in kilobytes. When options.cacheEnabled is set, each put is also written to a file under
 * options.diskCacheDir. get checks memory first, then decodes the disk file and puts the result
 * back into memory, so a bitmap evicted from memory returns without being fetched again.
 */
package com.brinedor.comlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageLoadOptions;

/** Thumbnails by URL: in memory, and on disk when the options enable it. */
public class ImageCache {

    public static final String DEFAULT_CACHE_DIR = "images";

    private final ImageLoadOptions options;
    private final LruCache<String, Bitmap> memCache;

    public ImageCache(ImageLoadOptions options) {
        this.options = options;
        memCache = new LruCache<String, Bitmap>(options.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are weighed in whole kilobytes, with a floor of 1. For example, a
                // 100x100 ARGB_8888 bitmap is 40000 bytes, which counts as 39. A bitmap under 1024
                // bytes still counts as 1, so every entry uses part of the budget.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    private File getDiskFile(String url) {
        // The file name is the hex form of the URL's hashCode, so the same URL always maps to the
        // same file in the same directory.
        return new File(options.diskCacheDir, Integer.toHexString(url.hashCode()));
    }

    public Bitmap get(String url) {
        Bitmap bitmap = memCache.get(url);
        if (bitmap == null && options.cacheEnabled && (bitmap = BitmapFactory.decodeFile(getDiskFile(url).getPath())) != null) {
            memCache.put(url, bitmap);
        }
        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        memCache.put(url, bitmap);
        if (options.cacheEnabled) {
            // The directory is created before opening the stream because FileOutputStream fails
            // when the parent is missing. Any failure to write is only printed; the memory copy
            // stays.
            options.diskCacheDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(getDiskFile(url))) {
                // Quality 100 asks for the best output; lossless formats such as PNG ignore the
                // quality value.
                bitmap.compress(options.compressFormat, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
