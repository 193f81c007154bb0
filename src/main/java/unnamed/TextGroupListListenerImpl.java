/*
 * Copies the chosen group's big and small texts into the text view, replacing both whichever one
 * was selected.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** A text group chosen sets both texts. */
public class TextGroupListListenerImpl implements TextGroupListListener {

    private final TWiwActivity activity;

    public TextGroupListListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(TextGroupItem item) {
        activity.textCenterView.setStrBig(item.bigText);
        activity.textCenterView.setStrSmall(item.smallText);
    }
}
