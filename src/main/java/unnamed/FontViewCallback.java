/*
 * Callback reporting a picked typeface.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontViewCallback {
    void onFontSelected(Typeface typeface);
}
