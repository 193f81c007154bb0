/*
 * A seek bar listener that sends every progress value straight to the text view's selected-alpha
 * setter. The tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.wiw.activity.TWiwActivity;

/** Sets the selected text's alpha. */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final TWiwActivity activity;

    public AlphaSeekBarListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for user drags and for changes made in code alike, since fromUser is not
        // checked. The value is passed on unscaled, so its range is the seek bar's max.
        activity.textCenterView.setSelectedAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
