/*
 * Replaces the blur with the colour filter named by the item's filterType; the threading and text
 * restyling in run are inherited unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/** Colour-filters the whole photo into the preview. */
public class SelectPlainFilterTask extends SelectFilterTask {

    public SelectPlainFilterTask(TWiwActivity activity, TextFilterItem filterItem) {
        super(activity, filterItem);
    }

    @Override
    protected Bitmap transform(Bitmap source) {
        return GPUImageBeautyFilterFactory.filterBitmap(source, filterItem.filterType);
    }
}
