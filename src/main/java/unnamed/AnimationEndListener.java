/*
 * A subclass of ViewFadeInListener that adds nothing; its constructor only passes on the activity,
 * the show flag and the view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class AnimationEndListener extends ViewFadeInListener {

    public AnimationEndListener(Activity activity, boolean show, View view) {
        super(activity, show, view);
    }
}
