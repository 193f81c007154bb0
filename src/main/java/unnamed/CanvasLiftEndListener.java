/*
 * An animation listener that sets the caption screen's keyboard-hidden-pending flag only when the
 * canvas lift animation ends. Start and repeat are ignored, so the flag is never raised while the
 * animation is still running.
 */
package unnamed;

import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Once the canvas has moved above the keyboard, the keyboard's hiding collapses the input. */
public class CanvasLiftEndListener implements Animation.AnimationListener {

    private final ProEditZongYiActivity activity;

    public CanvasLiftEndListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setKeyboardHiddenPending(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
