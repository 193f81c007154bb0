/*
 * Handles a tap on the area beside the photo: an open text input is hidden and the layout
 * readjusted for the keyboard first, then the library is animated away in every case.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** A tap beside the photo closes the input and the library. */
public class OverlayClickListener implements View.OnClickListener {

    private final ProEditZongYiActivity activity;

    public OverlayClickListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputShown) {
            activity.hideInputPanel();
            activity.adjustForKeyboard(0, 300, true);
        }
        activity.animateLibraryHide(true);
    }
}
