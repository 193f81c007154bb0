/*
 * A click listener whose only action is asking the caption screen to refresh its library,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** The button below the photo opens the caption library. */
public class BackClickListener implements View.OnClickListener {

    private final ProEditZongYiActivity activity;

    public BackClickListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLibrary();
    }
}
