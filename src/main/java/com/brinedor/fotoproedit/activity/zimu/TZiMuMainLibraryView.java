/*
 * A vertical layout holding a progress bar, a scrolling row of type labels and a scrolling row of
 * thumbnails. handleData builds one label per TypeInfo and shows the first type's items. Tapping a
 * label refills the thumbnail row, each thumbnail loaded through the ImageLoader. Tapping a
 * thumbnail passes its TZiMuResInfo to the listener. initWithImageWorker must come before
 * handleData, because showType calls imageLoader for every item.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.TypeInfo;

/** The caption library: a row of types, a row of the chosen type's thumbnails, a progress sign while loading. */
public class TZiMuMainLibraryView extends LinearLayout {

    private final ProgressBar progressBar;
    private final LinearLayout typeRow;
    private final LinearLayout itemRow;
    private ItemClickListener listener;
    private ImageLoader imageLoader;

    public TZiMuMainLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        // The order of these addView calls sets the vertical order: progress bar, then types, then
        // items.
        typeRow = addRow();
        itemRow = addRow();
    }

    private LinearLayout addRow() {
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        // Wrapping the row in a HorizontalScrollView lets it grow wider than the screen. The inner
        // row is returned because that is where children are added.
        scrollView.addView(row);
        addView(scrollView);
        return row;
    }

    public void setItemClickLisener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void initWithImageWorker(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setIsFinishLoad(boolean finished) {
        // The progress bar is visible from construction until this is called with true.
        progressBar.setVisibility(finished ? GONE : VISIBLE);
    }

    public void handleData(List<TypeInfo> typeInfos) {
        typeRow.removeAllViews();
        for (final TypeInfo typeInfo : typeInfos) {
            TextView typeView = new TextView(getContext());
            typeView.setText(typeInfo.name);
            typeView.setTextColor(Color.WHITE);
            typeView.setTextSize(16);
            typeView.setPadding(30, 20, 30, 20);
            typeView.setOnClickListener(v -> showType(typeInfo));
            typeRow.addView(typeView);
        }
        // An empty list passes null, which only clears the thumbnail row.
        showType(typeInfos.isEmpty() ? null : typeInfos.get(0));
    }

    private void showType(TypeInfo typeInfo) {
        itemRow.removeAllViews();
        // Each thumbnail is a 72dp square, converted to pixels once per refill.
        int size = DensityUtil.dip2px(getContext(), 72);
        for (int i = 0; typeInfo != null && i < typeInfo.resInfos.size(); i++) {
            final TZiMuResInfo info = typeInfo.resInfos.get(i);
            ImageView itemView = new ImageView(getContext());
            itemView.setPadding(8, 8, 8, 8);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            });
            itemRow.addView(itemView, new LayoutParams(size, size));
            // The load is started after the view is attached to the row, using the icon URL.
            imageLoader.loadImage(info.icon, itemView);
        }
    }
}
