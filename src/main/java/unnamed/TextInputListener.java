/*
 * Callbacks from the text input: each text change, and the done action.
 */
package unnamed;

public interface TextInputListener {
    void onTextChanged(String text);

    void onDone();
}
