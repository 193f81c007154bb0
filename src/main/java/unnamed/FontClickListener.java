/*
 * The inverse of ColorClickListener: it hides the keyboard and swaps fontPanelLayout out for
 * fontView, so only one of the two is visible.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/** Toolbar 1: the font panel in place of the keyboard. */
public class FontClickListener implements View.OnClickListener {

    private final TWiwActivity activity;

    public FontClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(v);
        activity.fontPanelLayout.setVisibility(View.INVISIBLE);
        activity.fontView.setVisibility(View.VISIBLE);
    }
}
