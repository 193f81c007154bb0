/*
 * Moves the tapped text into the input box, switches editing on, shows the root and toolbar panels
 * and raises the soft keyboard on textInputEdit.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/** A tap on the big or the small text opens the edit panels and the input for it. */
public class TextCenterListenerImpl implements TextCenterListener {

    private final TWiwActivity activity;

    public TextCenterListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick(String text) {
        // The input is filled before textEditing turns true, so on a first tap onTextChanged
        // ignores the fill and textFixed stays unset.
        activity.textInputView.getEditText().setText(text);
        activity.textEditing = true;
        activity.textBottomOffset = activity.getTextBottomOffset();
        activity.rootLayout.setVisibility(View.VISIBLE);
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        activity.showSoftInput(activity.textInputEdit);
    }
}
