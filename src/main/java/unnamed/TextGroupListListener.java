/*
 * Callback with the text group chosen from the list.
 */
package unnamed;

public interface TextGroupListListener {
    void onGroupClick(TextGroupItem item);
}
