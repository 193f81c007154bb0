/*
 * A global layout listener that calls the text screen's checkKeyboardHeight on every layout pass,
 * so that method runs often.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.wiw.activity.TWiwActivity;

/** Watches the layout for the soft keyboard. */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TWiwActivity activity;

    public KeyboardLayoutListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.checkKeyboardHeight();
    }
}
