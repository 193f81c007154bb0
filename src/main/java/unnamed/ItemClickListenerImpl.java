/*
 * Handles a caption picked in the library. If its image is already on disk it is applied at once;
 * otherwise the image is downloaded to its file first. Applying registers the info with the
 * caption info manager, sets it on the compose view when there is one, and animates the library
 * away.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.crashlytics.android.Crashlytics;

import java.nio.file.Files;

/** A caption chosen in the library: fetched if needed, stored, shown over the photo. */
public class ItemClickListenerImpl implements ItemClickListener {

    private final ProEditZongYiActivity activity;

    public ItemClickListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final TZiMuResInfo info) {
        if (info.isDownloaded()) {
            apply(info);
            return;
        }
        new HttpRequest().get(info.image, null, new HttpRequest.ResponseHandler() {
            @Override
            public void onSuccess(byte[] body) {
                try {
                    // The parent folder is created first so the write has somewhere to go. On any
                    // write error the caption is not applied and the library stays open.
                    info.getImageFile().getParentFile().mkdirs();
                    Files.write(info.getImageFile().toPath(), body);
                    apply(info);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed download only shows a toast; the library stays open, so the item can be
                // tapped again.
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void apply(TZiMuResInfo info) {
        // The info is registered even when the compose view is null and cannot show it.
        TZiMuInfoManager.getInstance().addZiMuInfo(info);
        if (activity.composeView != null) {
            activity.composeView.setZiMuResInfo(info);
        }
        activity.animateLibraryHide(true);
    }
}
