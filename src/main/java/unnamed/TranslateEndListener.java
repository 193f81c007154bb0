/*
 * Behaves exactly as ViewFadeInListener: at animation end the view is shown or hidden by the show
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class TranslateEndListener extends ViewFadeInListener {

    public TranslateEndListener(Activity activity, boolean show, View view) {
        super(activity, show, view);
    }
}
