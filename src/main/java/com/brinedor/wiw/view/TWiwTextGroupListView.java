/*
 * Builds one row at construction for each entry of R.array.wiw_text_groups, splitting the entry
 * into a big and a small text. The TextGroupItems are kept in the same order as the rows. A tap
 * passes that row's item to the listener, if one is set.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.foto.proeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextGroupItem;
import unnamed.TextGroupListListener;

/** The preset big/small text pairs ("big|small" in R.array.wiw_text_groups), one a row. */
public class TWiwTextGroupListView extends ScrollView {

    /**
     * The list is in row order, and getTextGroupItems returns this same list object.
     */
    private final List<TextGroupItem> textGroupItems = new ArrayList<>();
    private TextGroupListListener listener;

    public TWiwTextGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        addView(listLayout);
        for (String group : getResources().getStringArray(R.array.wiw_text_groups)) {
            // split takes a regular expression, so the pipe must be escaped; a bare "|" would
            // split between every character. The part before the first pipe is the big text and
            // the next part is the small text; any later parts are ignored.
            String[] texts = group.split("\\|");
            final TextGroupItem item = new TextGroupItem(texts[0], texts[1]);
            textGroupItems.add(item);
            TextView itemView = new TextView(context);
            // The row label shows the big and small texts separated by two spaces.
            itemView.setText(item.bigText + "  " + item.smallText);
            itemView.setTextColor(Color.WHITE);
            itemView.setTextSize(16);
            itemView.setPadding(30, 16, 30, 16);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGroupClick(item);
                }
            });
            listLayout.addView(itemView);
        }
    }

    public void setTWiwTextGroupListLisener(TextGroupListListener listener) {
        this.listener = listener;
    }

    public List<TextGroupItem> getTextGroupItems() {
        return textGroupItems;
    }
}
