/*
 * Listens for one share action and has the activity reload its caption library; every other action
 * is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** A shared material reloads the caption library. */
public class ShareReceiver extends BroadcastReceiver {

    private final ProEditZongYiActivity activity;

    public ShareReceiver(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal means an intent without an action is ignored rather than
        // failing.
        if ("ACTION_MAG_MATERIAL_SHARETOWECHAT".equals(intent.getAction())) {
            activity.loadLibraryData();
        }
    }
}
