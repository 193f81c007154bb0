/*
 * A runnable that holds a caption resource and applies it to the compose view when run.
 * composeView must be non-null by then, as it is not checked.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

/** Shows the stored caption that the screen was opened with. */
public class ComposeRestoreTask implements Runnable {

    private final ProEditZongYiActivity activity;
    private final TZiMuResInfo resInfo;

    public ComposeRestoreTask(ProEditZongYiActivity activity, TZiMuResInfo resInfo) {
        this.activity = activity;
        this.resInfo = resInfo;
    }

    @Override
    public void run() {
        activity.composeView.setZiMuResInfo(resInfo);
    }
}
