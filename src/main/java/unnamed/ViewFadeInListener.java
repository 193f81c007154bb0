/*
 * Animation callback that sets the view's final visibility when the animation ends; start and
 * repeat do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/** At the end of the animation the view is shown or hidden, from the show flag. */
public class ViewFadeInListener implements Animation.AnimationListener {

    private final boolean show;
    private final View view;

    public ViewFadeInListener(Activity activity, boolean show, View view) {
        this.show = show;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the hidden view keeps its space in the layout and nothing
        // around it moves.
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
