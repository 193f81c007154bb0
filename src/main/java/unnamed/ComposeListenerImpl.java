/*
 * Opens caption editing on a tap. It marks the input as shown, copies the caption's current text
 * into the input, shows the input container and the keyboard, and then checks the caption's font.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.foto.proeditor.R;

/** A tap on the caption's text opens the input, and the font tip when its font is missing. */
public class ComposeListenerImpl implements ComposeListener {

    private final ProEditZongYiActivity activity;

    public ComposeListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick() {
        activity.inputShown = true;
        // The text is copied in before the input is shown, so editing starts from the caption's
        // existing text rather than an empty field.
        activity.textInputView.getEditText().setText(activity.composeView.getText());
        activity.inputContainer.setVisibility(View.VISIBLE);
        activity.showSoftKeyboard(activity.inputEditText);
        activity.curFontInfo = activity.composeView.getZiMuResInfo().fontInfo;
        // A null font info means there is nothing to fetch, so only a known font that is absent
        // raises the tip. curFontInfo is kept for FontTipListenerImpl.onDownload.
        if (activity.curFontInfo != null && !activity.curFontInfo.isExist()) {
            activity.animateViewVisibility(activity.fontTipView, R.anim.push_up_in, 300L, true);
        }
    }
}
