/*
 * Accept and cancel actions for the caption screen. Accept captures the composed image at the
 * source photo's size, stores it in the shared editor session and closes with RESULT_OK. Cancel is
 * left to the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Accept hands the composed photo back through the editor session; cancel leaves. */
public class AcceptListenerImpl implements AcceptListener {

    private final ProEditZongYiActivity activity;

    public AcceptListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        Bitmap source = activity.sourceBitmap;
        // With no source photo, or when the capture gives null, nothing happens and the screen
        // stays open.
        Bitmap result = source == null ? null : activity.captureCompositeBitmap(source.getWidth(), source.getHeight());
        if (result != null) {
            EditorSession.getInstance().setSourceBitmap(result);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        activity.finishWithResult();
    }
}
