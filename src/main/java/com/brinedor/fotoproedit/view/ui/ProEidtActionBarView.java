/*
 * A FrameLayout holding three TextViews placed by gravity: the cancel label on the left, the title
 * in the middle, and the done label on the right. Clicks go to the AcceptListener; before one is
 * set, taps do nothing.
 */
package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AcceptListener;

/** The editor's top bar: cancel on the left, the title, accept on the right. */
public class ProEidtActionBarView extends FrameLayout {

    private final TextView titleView;
    private AcceptListener acceptListener;

    public ProEidtActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addText("取消", Gravity.LEFT | Gravity.CENTER_VERTICAL).setOnClickListener(v -> {
            if (acceptListener != null) {
                acceptListener.onCancel();
            }
        });
        // The title stays empty until setActionBarTitle is called.
        titleView = addText("", Gravity.CENTER);
        addText("完成", Gravity.RIGHT | Gravity.CENTER_VERTICAL).setOnClickListener(v -> {
            if (acceptListener != null) {
                acceptListener.onAccept();
            }
        });
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setPadding(30, 0, 30, 0);
        view.setGravity(Gravity.CENTER);
        // The gravity in the layout params positions each label within the bar. MATCH_PARENT
        // height, together with the view's own centre gravity, keeps the text vertically centred
        // across the bar.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    public void setOnAcceptListener(AcceptListener listener) {
        acceptListener = listener;
    }
}
