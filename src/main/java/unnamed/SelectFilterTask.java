/*
 * Runs on a worker thread: transform builds the new preview from the source photo off the UI
 * thread, then the preview and the item's text style are applied on the UI thread. Subclasses
 * change only transform.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/** Blurs the whole photo into the preview on a thread, then restyles the text. */
public class SelectFilterTask implements Runnable {

    protected final TWiwActivity activity;
    protected final TextFilterItem filterItem;

    public SelectFilterTask(TWiwActivity activity, TextFilterItem filterItem) {
        this.activity = activity;
        this.filterItem = filterItem;
    }

    protected Bitmap transform(Bitmap source) {
        return BitmapUtil.blur(source);
    }

    @Override
    public void run() {
        final Bitmap preview = transform(activity.sourceBitmap);
        activity.runOnUiThread(() -> {
            activity.previewImageView.setImageBitmap(preview);
            activity.applyTextStyleItem(filterItem);
        });
    }
}
