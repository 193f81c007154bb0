package unnamed;

import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Once the canvas has moved above the keyboard, the keyboard's hiding collapses the input. */
public class TranslateEndListener2 implements Animation.AnimationListener {

    private final ProEditZongYiActivity activity;

    public TranslateEndListener2(ProEditZongYiActivity activity) {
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
