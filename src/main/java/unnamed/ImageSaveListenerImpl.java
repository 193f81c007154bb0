/*
 * The text screen's save-without-editing path. The loaded photo becomes the source, the view is
 * configured and the result is rendered at the photo's size. It is then written to a JPEG file and
 * returned as the result's data URI. The activity finishes whether or not the save worked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;

import com.brinedor.wiw.activity.TWiwActivity;

/** Direct save: the loaded photo gets the first text group and is written to a file at once. */
public class ImageSaveListenerImpl implements ImageSaveListener {

    private final TWiwActivity activity;

    public ImageSaveListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        activity.configView();
        try {
            Bitmap result = activity.createResultBitmap(bitmap.getWidth(), bitmap.getHeight());
            activity.setResult(Activity.RESULT_OK, new Intent().setData(ImageFileHelper.saveBitmap(activity, result)));
        } catch (Exception e) {
            // Any rendering or writing error is logged, and the screen closes with RESULT_CANCELED
            // instead of a URI.
            Crashlytics.logException(e);
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
