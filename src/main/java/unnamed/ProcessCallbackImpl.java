/*
 * Receives the loaded photo, makes it the activity's source, builds the compose view and applies
 * the caption whose id the screen was started with. It then renders the result at the photo's own
 * size and saves it. The saved file's Uri becomes the result data; any failure is logged to
 * Crashlytics and the result is cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.crashlytics.android.Crashlytics;

/** Direct save: the loaded photo gets the stored caption and is written to a file at once. */
public class ProcessCallbackImpl implements ImageSaveListener {

    private final ProEditZongYiActivity activity;

    public ProcessCallbackImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        activity.setupComposeView();
        // An id the manager doesn't know yields null, and the photo is saved without a caption.
        TZiMuResInfo resInfo = TZiMuInfoManager.getInstance().getZiMuInfoById(activity.downloadResId);
        if (resInfo != null) {
            activity.composeView.setZiMuResInfo(resInfo);
        }
        try {
            Bitmap result = activity.captureCompositeBitmap(bitmap.getWidth(), bitmap.getHeight());
            activity.setResult(Activity.RESULT_OK, new Intent().setData(ImageFileHelper.saveBitmap(activity, result)));
        } catch (Exception e) {
            Crashlytics.logException(e);
            activity.setResult(Activity.RESULT_CANCELED);
        }
        // finish runs after either outcome, so the screen always closes.
        activity.finish();
    }
}
