/*
 * Accept and cancel actions for the text editor screen. Accept renders the result at the source
 * photo's size, stores it in the shared editor session and closes with RESULT_OK. Cancel is left
 * to the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/** Accept hands the photo with its text back through the editor session; cancel leaves. */
public class AcceptClickListener implements AcceptListener {

    private final TWiwActivity activity;

    public AcceptClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        Bitmap source = activity.sourceBitmap;
        // With no source photo, or when rendering gives null, nothing happens and the screen stays
        // open.
        Bitmap result = source == null ? null : activity.createResultBitmap(source.getWidth(), source.getHeight());
        if (result != null) {
            EditorSession.getInstance().setSourceBitmap(result);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        activity.finishEditing();
    }
}
