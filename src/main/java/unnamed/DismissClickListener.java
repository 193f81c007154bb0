/*
 * A click handler for the area around the panels. It closes them only while the activity's
 * textEditing flag is set; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/** A tap beside the panels closes them while the text is edited. */
public class DismissClickListener implements View.OnClickListener {

    private final TWiwActivity activity;

    public DismissClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textEditing) {
            activity.hideEditPanels();
        }
    }
}
