/*
 * Callback receiving each bitmap the image processor publishes.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageSaveListener {
    void onImageLoaded(Bitmap bitmap);
}
