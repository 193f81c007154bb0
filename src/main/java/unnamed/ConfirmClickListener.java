/*
 * A confirm button handler: any click closes the text editing panels. Unlike DismissClickListener,
 * it does not check the textEditing flag.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/** Toolbar 3: the edit is done. */
public class ConfirmClickListener implements View.OnClickListener {

    private final TWiwActivity activity;

    public ConfirmClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideEditPanels();
    }
}
