/*
 * Handles the missing-font tip on the caption screen. Download fetches the file from the URL of
 * the font info saved when the caption was tapped and writes it into the font folder. It then asks
 * the caption view to reload its font and slides the tip away. Dismiss only runs the slide-out
 * animation.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.model.FontInfo;
import com.crashlytics.android.Crashlytics;
import com.foto.proeditor.R;

import java.nio.file.Files;

/** Downloads the caption's missing font and redraws the caption with it, or dismisses the tip. */
public class FontTipListenerImpl implements FontTipListener {

    private final ProEditZongYiActivity activity;

    public FontTipListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownload() {
        final FontInfo fontInfo = activity.curFontInfo;
        // Either no caption was tapped yet or the caption has no font, so there is nothing to
        // fetch.
        if (fontInfo == null) {
            return;
        }
        new HttpRequest().get(fontInfo.url, null, new HttpRequest.ResponseHandler() {
            @Override
            public void onSuccess(byte[] body) {
                try {
                    // The mkdirs result is ignored. If the folder is still missing, the write
                    // throws into the catch below, the caption is not refreshed and the tip stays
                    // shown.
                    FontInfo.getFontDir().mkdirs();
                    Files.write(fontInfo.getFile().toPath(), body);
                    activity.composeView.refreshFont();
                    onDismiss();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On a network or HTTP failure only a short toast is shown, and the tip stays up
                // so the user can try again.
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDismiss() {
        activity.animateViewVisibility(activity.fontTipView, R.anim.push_up_out, 300L, false);
    }
}
