/*
 * An AsyncTask that decodes each URI in turn on a background thread and publishes each bitmap as
 * progress, so the listener gets images one at a time on the main thread. Each image is decoded
 * twice: first for its bounds only, then with a power-of-two sample size that keeps its longest
 * side at least maxSize. The result is then scaled down to fit exactly within maxSize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.foto.application.WantuApplication;

import java.io.InputStream;
import java.util.ArrayList;

/** Loads each URI's image, its longest side at most maxSize, and hands it to the listener. */
public class ImageProcessor extends AsyncTask<ArrayList<Uri>, Bitmap, Void> {

    private ImageSaveListener listener;
    private ArrayList<Uri> imageUris;
    private int maxSize = 1280;

    public void setListener(ImageSaveListener listener) {
        this.listener = listener;
    }

    public void setImageUris(ArrayList<Uri> uris) {
        imageUris = uris;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected Void doInBackground(ArrayList<Uri>... lists) {
        // A list passed to execute takes priority over the one given to setImageUris.
        for (Uri uri : lists.length > 0 ? lists[0] : imageUris) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(uri, options);
                int side = Math.max(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // Example: a 4000-pixel side with maxSize 1280 doubles the sample size to 2, since
                // 4000/2 = 2000 ≥ 1280. It stops there, since 4000/4 = 1000 < 1280. The 2000-pixel
                // decode is then scaled to 1280.
                while (side / (options.inSampleSize * 2) >= maxSize) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = decode(uri, options);
                publishProgress(BitmapUtil.scaleBitmap(bitmap, maxSize, maxSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        try (InputStream in = WantuApplication.instance.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onProgressUpdate(Bitmap... bitmaps) {
        // The listener is read on the main thread when each image is delivered, so one set after
        // execute still receives later images.
        if (listener != null && bitmaps[0] != null) {
            listener.onImageLoaded(bitmaps[0]);
        }
    }
}
