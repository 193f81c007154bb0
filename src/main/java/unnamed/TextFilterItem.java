/*
 * Plain data holder for one style item: a name, the filter used to recolour the photo, and the
 * alpha and colour of each of the two texts.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/** A filter/style item of word in word: its filter and the two texts' colours and alphas. */
public class TextFilterItem {

    public String name;
    public int bigTextAlpha;
    public int bigTextColor;
    public int smallTextAlpha;
    public int smallTextColor;
    /**
     * SelectPlainFilterTask reads filterType to recolour the whole photo.
     */
    public GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE filterType;
    public boolean isBlur;
    /**
     * The constructor doesn't set index, so it stays 0 until assigned.
     */
    public int index;

    public TextFilterItem(String name, int bigTextAlpha, int bigTextColor, int smallTextAlpha, int smallTextColor,
                          GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE filterType, boolean isBlur) {
        this.name = name;
        this.bigTextAlpha = bigTextAlpha;
        this.bigTextColor = bigTextColor;
        this.smallTextAlpha = smallTextAlpha;
        this.smallTextColor = smallTextColor;
        this.filterType = filterType;
        this.isBlur = isBlur;
    }
}
