/*
 * A preview task whose thumbnail is the bitmap run through the item's filter type instead of the
 * base blur; the step to the next index is inherited.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/** The thumbnail of a colour filter item. */
public class ItemPlainPreviewTask extends ItemPreviewTask {

    public ItemPlainPreviewTask(TWiwActivity activity, TextFilterItem filterItem, Bitmap bitmap, int index) {
        // The argument order differs from the superclass constructor: bitmap and item are swapped
        // here.
        super(activity, bitmap, filterItem, index);
    }

    @Override
    protected Bitmap transform(Bitmap source) {
        return GPUImageBeautyFilterFactory.filterBitmap(source, filterItem.filterType);
    }
}
