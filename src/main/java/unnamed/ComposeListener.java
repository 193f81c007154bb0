/*
 * A single callback for a tap on the caption's text.
 */
package unnamed;

public interface ComposeListener {
    /** The caption's text was tapped. */
    void onTextClick();
}
