/*
 * Parses one caption entry from JSON and keeps the original object for persistence. The banner
 * image lives at files/zimu/<id>.png, and the presence of that file is all that isDownloaded
 * checks.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.graphics.Color;

import com.brinedor.fotoproedit.model.FontInfo;
import com.foto.application.WantuApplication;

import org.json.JSONObject;

import java.io.File;

/** One caption of the library: a banner image, its default text, colour and font. */
public class TZiMuResInfo {

    public JSONObject json;
    public int id;
    public String icon;
    public String image;
    public String text;
    public int color;
    public FontInfo fontInfo;

    public TZiMuResInfo(JSONObject json) {
        this.json = json;
        // A missing id becomes -1. All such entries share one image file path.
        id = json.optInt("id", -1);
        icon = json.optString("icon");
        image = json.optString("image");
        text = json.optString("text");
        // A missing colour defaults to white. Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse.
        color = Color.parseColor(json.optString("color", "#FFFFFF"));
        JSONObject font = json.optJSONObject("font");
        // fontInfo stays null without a "font" object; the compose view then draws with the
        // default typeface.
        if (font != null) {
            fontInfo = new FontInfo(font.optString("name"), font.optString("url"));
        }
    }

    public File getImageFile() {
        return new File(WantuApplication.instance.getFilesDir(), "zimu/" + id + ".png");
    }

    public boolean isDownloaded() {
        return getImageFile().exists();
    }
}
