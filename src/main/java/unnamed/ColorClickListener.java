/*
 * A toolbar click handler that hides the soft keyboard for the clicked view and swaps fontView out
 * for fontPanelLayout.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/** Toolbar 2: the colour and alpha panel in place of the keyboard. */
public class ColorClickListener implements View.OnClickListener {

    private final TWiwActivity activity;

    public ColorClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(v);
        // INVISIBLE rather than GONE keeps the hidden panel's space, so the swap does not shift
        // the layout.
        activity.fontView.setVisibility(View.INVISIBLE);
        activity.fontPanelLayout.setVisibility(View.VISIBLE);
    }
}
