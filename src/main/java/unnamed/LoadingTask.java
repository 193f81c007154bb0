/*
 * A runnable that sets the caption screen's source photo from getCurrentBitmap, hides the loading
 * overlay with an empty message and then sets up the compose view, so sourceBitmap is set before
 * setup.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Takes the photo to edit, hides the loading overlay and sets up the canvas. */
public class LoadingTask implements Runnable {

    private final ProEditZongYiActivity activity;

    public LoadingTask(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sourceBitmap = activity.getCurrentBitmap();
        activity.setLoadingVisible(false, "");
        activity.setupComposeView();
    }
}
