/*
 * A horizontal bar with a tip text that takes the spare width, a download button and a close
 * button. Both buttons forward to the FontTipListener and do nothing until one is set with
 * setLisener.
 */
package com.brinedor.global;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FontTipListener;

/** Tells that the caption's font is missing, with a download and a close button. */
public class TCustomFontDownloadTipView extends LinearLayout {

    private FontTipListener listener;

    public TCustomFontDownloadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tipView = new TextView(context);
        tipView.setText("字体未下载");
        tipView.setTextColor(Color.WHITE);
        // Zero width with weight 1 makes the text take whatever width the two buttons leave.
        addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button downloadButton = new Button(context);
        downloadButton.setText("下载");
        downloadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDownload();
            }
        });
        addView(downloadButton);
        Button closeButton = new Button(context);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        addView(closeButton);
    }

    public void setLisener(FontTipListener listener) {
        this.listener = listener;
    }
}
