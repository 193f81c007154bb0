/*
 * Holds a reference to the word-in-word activity and adds no methods to the empty interface.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** Held by the word-in-word screen; nothing calls it yet. */
public class ViewEventListenerImpl implements ViewEventListener {

    private final TWiwActivity activity;

    public ViewEventListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }
}
