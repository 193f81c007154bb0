/*
 * Applies a picked colour to both the selected text and colorIconView2, so the toolbar icon stays
 * in step with the text.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** A swatch colours the selected text and the colour button. */
public class ColorSelectListenerImpl implements ColorSelectListener {

    private final TWiwActivity activity;

    public ColorSelectListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.textCenterView.setSelectedColor(color);
        activity.colorIconView2.setColor(color);
    }
}
