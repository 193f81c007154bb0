/*
 * The caption screen's counterpart of KeyboardLayoutListener: every global layout pass calls its
 * checkKeyboardHeight.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class LayoutListenerImpl implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ProEditZongYiActivity activity;

    public LayoutListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.checkKeyboardHeight();
    }
}
