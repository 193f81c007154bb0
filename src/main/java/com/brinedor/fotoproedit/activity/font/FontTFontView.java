/*
 * Shows a vertical list of font names, each drawn in its own typeface, inside a scroll view.
 * setCallback stores the callback and rebuilds the list: first the four built-in system typefaces,
 * then every file in FontInfo.getFontDir(), labelled by its file name. Tapping a row passes that
 * row's Typeface to the callback.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinedor.fotoproedit.model.FontInfo;

import java.io.File;

import unnamed.FontViewCallback;

/** The fonts to pick from: the system families, then the downloaded fonts. */
public class FontTFontView extends ScrollView {

    private final LinearLayout listLayout;
    private FontViewCallback callback;

    public FontTFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        addView(listLayout);
    }

    public void setCallback(FontViewCallback callback) {
        this.callback = callback;
        // Clearing first keeps a second setCallback call from duplicating rows. Rows are only
        // built here, so the view stays empty until setCallback is called.
        listLayout.removeAllViews();
        addFont("默认 Default", Typeface.DEFAULT);
        addFont("粗体 Bold", Typeface.DEFAULT_BOLD);
        addFont("Serif", Typeface.SERIF);
        addFont("Monospace", Typeface.MONOSPACE);
        File[] files = FontInfo.getFontDir().listFiles();
        // listFiles returns null when the font directory does not exist yet; the guard then adds
        // no downloaded fonts.
        for (int i = 0; files != null && i < files.length; i++) {
            addFont(files[i].getName(), Typeface.createFromFile(files[i]));
        }
    }

    private void addFont(String name, final Typeface typeface) {
        TextView fontView = new TextView(getContext());
        fontView.setText(name);
        fontView.setTypeface(typeface);
        fontView.setTextColor(Color.BLACK);
        fontView.setTextSize(20);
        fontView.setPadding(30, 16, 30, 16);
        // The callback is read when the row is tapped. It is always set at this point, because
        // rows are only created after setCallback stores it.
        fontView.setOnClickListener(v -> callback.onFontSelected(typeface));
        listLayout.addView(fontView);
    }
}
