/*
 * A runnable that finishes the library hide: the view becomes INVISIBLE and libraryAnimating is
 * cleared. It must run after the animation for the flag to match what is on screen.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Ends the library's hide animation. */
public class LibraryHideTask implements Runnable {

    private final ProEditZongYiActivity activity;

    public LibraryHideTask(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.libraryView.setVisibility(View.INVISIBLE);
        activity.libraryAnimating = false;
    }
}
