/*
 * Describes a font by file name and URL and places it under the app's files/fonts directory.
 * FontTFontView lists that same directory, so a file saved at getFile shows up in the font picker.
 */
package com.brinedor.fotoproedit.model;

import com.foto.application.WantuApplication;

import java.io.File;

/** A downloadable font: its file name, its URL and where it is kept. */
public class FontInfo {

    public String name;
    public String url;

    public FontInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static File getFontDir() {
        return new File(WantuApplication.instance.getFilesDir(), "fonts");
    }

    public File getFile() {
        // The name is used as the file name exactly as given.
        return new File(getFontDir(), name);
    }

    public boolean isExist() {
        return getFile().exists();
    }
}
