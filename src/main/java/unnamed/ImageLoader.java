/*
 * Loads images from URLs into ImageViews. A cache hit is shown at once; otherwise the image is
 * fetched with HttpRequest, decoded, shrunk to fit an imageSize square, cached and shown. The
 * cache exists only after addImageCache is called; without it every call fetches again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.brinedor.comlib.util.ImageCache;

/** Loads thumbnails over HTTP into image views, through the image cache. */
public class ImageLoader {

    private final int imageSize;
    private ImageCache imageCache;

    public ImageLoader(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageLoadOptions options) {
        imageCache = new ImageCache(options);
    }

    public void loadImage(final String url, final ImageView imageView) {
        Bitmap cached = imageCache == null ? null : imageCache.get(url);
        // The URL is stored as the view's tag before any fetch. The callback sets the bitmap only
        // if the tag still matches, so a view reused for another URL in the meantime keeps its
        // newer image.
        imageView.setTag(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new HttpRequest().get(url, null, new HttpRequest.ResponseHandler() {
            @Override
            public void onSuccess(byte[] body) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                // Bytes that do not decode to an image are dropped. Fetch failures are ignored
                // too, so the view keeps whatever it showed.
                if (bitmap == null) {
                    return;
                }
                bitmap = BitmapUtil.scaleBitmap(bitmap, imageSize, imageSize);
                // The scaled bitmap is cached even if the view has moved on, so a later request
                // for the same URL is a hit.
                if (imageCache != null) {
                    imageCache.put(url, bitmap);
                }
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
