/*
 * Sends every edit of the input straight to the caption view. On done, the input panel is hidden
 * first and then the activity is asked to adjust the canvas back.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Typed text goes into the caption; done closes the input and puts the canvas back. */
public class CaptionTextInputListener implements TextInputListener {

    private final ProEditZongYiActivity activity;

    public CaptionTextInputListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        // The compose view can be null; text typed then is dropped rather than stored.
        if (activity.composeView != null) {
            activity.composeView.setText(text);
        }
    }

    @Override
    public void onDone() {
        activity.hideInputPanel();
        activity.adjustForKeyboard(0, 300, true);
    }
}
