/*
 * Forwards the input's events to the word-in-word screen.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** Typed text replaces the selected text and keeps it through restyling; done closes the panels. */
public class TextInputListenerImpl implements TextInputListener {

    private final TWiwActivity activity;

    public TextInputListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        // Changes made outside editing mode are ignored, including the fill made when a text is
        // tapped; an empty string passes on like any other.
        if (activity.textEditing) {
            activity.textCenterView.setSelectedText(text);
            activity.textFixed = true;
        }
    }

    @Override
    public void onDone() {
        activity.hideEditPanels();
    }
}
