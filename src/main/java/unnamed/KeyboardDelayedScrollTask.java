/*
 * The text screen's counterpart of KeyboardDelayTask: a runnable that gives focus to its input's
 * edit text.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** Moves the focus to the input view's edit text once the keyboard is up. */
public class KeyboardDelayedScrollTask implements Runnable {

    private final TWiwActivity activity;

    public KeyboardDelayedScrollTask(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textInputView.getEditText().requestFocus();
    }
}
