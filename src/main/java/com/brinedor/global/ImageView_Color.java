/*
 * An ImageView whose setColor tints its drawable with an opaque version of the given colour.
 */
package com.brinedor.global;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A toolbar icon that can be tinted with the chosen colour. */
public class ImageView_Color extends ImageView {

    public ImageView_Color(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        // OR-ing in full alpha means a colour with zero alpha still tints fully. SRC_IN keeps the
        // drawable's shape and fills it with the colour.
        setColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_IN);
    }
}
