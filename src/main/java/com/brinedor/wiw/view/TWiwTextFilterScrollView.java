/*
 * A horizontal row of cells, each a vertical layout with a thumbnail ImageView as child 0 and a
 * name below it. fillScrollViewWithTextFilterItems builds the cells in list order.
 * setBmpByFilterItem and setSelectedByFilterItem find a cell by filterItem.index, so that index
 * must equal the item's position in the list last passed in. Thumbnails start empty and are set
 * one by one later.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.TextFilterItem;
import unnamed.TextFilterItemListener;

/** A row of the filter items, each a thumbnail over its name; item i is the row's child i. */
public class TWiwTextFilterScrollView extends HorizontalScrollView {

    private final LinearLayout itemLayout;
    private TextFilterItemListener listener;

    public TWiwTextFilterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayout = new LinearLayout(context);
        addView(itemLayout);
    }

    public void setOnWiwTextFilterItemViewLisener(TextFilterItemListener listener) {
        this.listener = listener;
    }

    public void fillScrollViewWithTextFilterItems(List<TextFilterItem> filterItems) {
        // Rebuilding drops the old cells, so cell positions start again at 0.
        itemLayout.removeAllViews();
        // Thumbnails are 64dp squares.
        int size = DensityUtil.dip2px(getContext(), 64);
        for (final TextFilterItem filterItem : filterItems) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 8, 8, 8);
            // The ImageView is added first because setBmpByFilterItem reads child 0 of the cell.
            cell.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
            TextView nameView = new TextView(getContext());
            nameView.setText(filterItem.name);
            nameView.setTextColor(Color.WHITE);
            cell.addView(nameView);
            // The tap handler passes the TextFilterItem itself, not its position.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(filterItem);
                }
            });
            itemLayout.addView(cell);
        }
    }

    /**
     * Reaches the cell at the item's index, then that cell's first child, and sets the thumbnail
     * there.
     */
    public void setBmpByFilterItem(TextFilterItem filterItem, Bitmap bitmap) {
        ((ImageView) ((LinearLayout) itemLayout.getChildAt(filterItem.index)).getChildAt(0)).setImageBitmap(bitmap);
    }

    public void setSelectedByFilterItem(TextFilterItem filterItem) {
        // Every cell is repainted, so only the matching cell keeps the highlight and all others
        // become transparent.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            itemLayout.getChildAt(i).setBackgroundColor(i == filterItem.index ? 0xFFFF8800 : Color.TRANSPARENT);
        }
    }
}
