/*
 * Clears any view animation on backButton, so its shake stops and the button loses the animation's
 * transform.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Ends the shake of the library button. */
public class ShakeTask implements Runnable {

    private final ProEditZongYiActivity activity;

    public ShakeTask(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backButton.clearAnimation();
    }
}
