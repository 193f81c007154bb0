/*
 * Two callbacks for confirming or abandoning an edit screen's result.
 */
package unnamed;

public interface AcceptListener {
    void onAccept();

    void onCancel();
}
