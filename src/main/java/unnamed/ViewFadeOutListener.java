/*
 * Same as ViewFadeInListener: the show flag alone decides the view's visibility at animation end.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ViewFadeOutListener extends ViewFadeInListener {

    public ViewFadeOutListener(Activity activity, boolean show, View view) {
        super(activity, show, view);
    }
}
