/*
 * Filtering draws the source onto a new ARGB_8888 bitmap through one colour matrix, saturation
 * first and then red, green and blue gains, keeping alpha and leaving the source unchanged.
 */
package jp.co.cyberagent.android.gpuimage.grafika;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Stand-in for the GPU filter set (a renderer): each type is a CPU colour transform, saturation then RGB gains. */
public class GPUImageBeautyFilterFactory {

    public enum BEAUTYCAM_FILTER_TYPE {
        BEAUTYCAM_FILTER_ZZZ_BEGIN(1f, 1f, 1f, 1f),
        BEAUTYCAM_FILTER_ZZZ_LVXING(1.2f, 1.1f, 1f, 0.85f),
        BEAUTYCAM_FILTER_ZZZ_WOMEN(0.8f, 1.05f, 1.05f, 1f),
        BEAUTYCAM_FILTER_ZZZ_BIYE(0.6f, 1.1f, 1.05f, 0.9f),
        BEAUTYCAM_FILTER_ZZZ_ZHESHIWO(0f, 1f, 1f, 1f),
        BEAUTYCAM_FILTER_ZZZ_XIAOQUEXING(0.9f, 1.1f, 0.95f, 0.95f),
        BEAUTYCAM_FILTER_ZZZ_GUIMI(1f, 1.15f, 0.9f, 1.05f),
        BEAUTYCAM_FILTER_ZZZ_SHENGHUO(0.7f, 0.9f, 1f, 1.1f),
        BEAUTYCAM_FILTER_ZZZ_CHUNVZUO(1.1f, 1.1f, 1.1f, 0.8f),
        BEAUTYCAM_FILTER_ZZZ_SHOUZI(1.3f, 1.1f, 0.85f, 1.1f);

        final float saturation, red, green, blue;

        BEAUTYCAM_FILTER_TYPE(float saturation, float red, float green, float blue) {
            this.saturation = saturation;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }

    public static Bitmap filterBitmap(Bitmap bitmap, BEAUTYCAM_FILTER_TYPE type) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(type.saturation);
        ColorMatrix gains = new ColorMatrix();
        gains.setScale(type.red, type.green, type.blue, 1f);
        matrix.postConcat(gains);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
