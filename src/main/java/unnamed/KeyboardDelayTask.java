/*
 * A runnable that gives focus to the caption input's edit text; textInputView must exist when it
 * runs.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/** Moves the focus to the input view's edit text once the keyboard is up. */
public class KeyboardDelayTask implements Runnable {

    private final ProEditZongYiActivity activity;

    public KeyboardDelayTask(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textInputView.getEditText().requestFocus();
    }
}
