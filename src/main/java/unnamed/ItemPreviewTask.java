/*
 * A runnable that renders one filter item's thumbnail and then, on the main thread, sets it in the
 * filter row and asks the activity for the next index's preview. Thumbnails are therefore built
 * one after another, not in parallel. The base transform is the blur.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/** Makes a filter item's thumbnail on a thread, sets it on the main thread, then starts the next index. */
public class ItemPreviewTask implements Runnable {

    protected final TWiwActivity activity;
    protected final Bitmap bitmap;
    protected final TextFilterItem filterItem;
    protected final int index;

    public ItemPreviewTask(TWiwActivity activity, Bitmap bitmap, TextFilterItem filterItem, int index) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.filterItem = filterItem;
        this.index = index;
    }

    protected Bitmap transform(Bitmap source) {
        return BitmapUtil.blur(source);
    }

    @Override
    public void run() {
        // transform runs on whatever thread calls run. Only the view update and the next step go
        // through runOnUiThread.
        final Bitmap preview = transform(bitmap);
        activity.runOnUiThread(() -> {
            activity.filterScrollView.setBmpByFilterItem(filterItem, preview);
            activity.applyFilterPreview(bitmap, index + 1);
        });
    }
}
