/*
 * Passes a picked typeface to the text view's setTypeface. Colour and alpha, by contrast, go
 * through the selected-text setters.
 */
package unnamed;

import android.graphics.Typeface;

import com.brinedor.wiw.activity.TWiwActivity;

/** A font picked sets the texts' font. */
public class FontViewCallbackImpl implements FontViewCallback {

    private final TWiwActivity activity;

    public FontViewCallbackImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        activity.textCenterView.setTypeface(typeface);
    }
}
