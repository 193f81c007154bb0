/*
 * Callback from the text view, given the content of the tapped text.
 */
package unnamed;

public interface TextCenterListener {
    /** The big or the small text was tapped and selected. */
    void onTextClick(String text);
}
