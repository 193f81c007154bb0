/*
 * An EditText next to a done button. The view is its own TextWatcher, so every edit sends the full
 * text to listener.onTextChanged, and the button calls onDone. getEditText exposes the field so
 * callers can set text or focus.
 */
package com.brinedor.global;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.TextInputListener;

/** The text field shown above the keyboard, with a done button. */
public class TCustomTextInputView extends LinearLayout implements TextWatcher {

    private final EditText editText;
    private TextInputListener listener;

    public TCustomTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Registered at construction, so text set through getEditText().setText also reaches the
        // listener once one is set.
        editText.addTextChangedListener(this);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button doneButton = new Button(context);
        doneButton.setText("完成");
        doneButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDone();
            }
        });
        addView(doneButton);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setTCustomTextInputLisener(TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text, not just the change; this is the empty string when the
        // field is cleared.
        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }
}
