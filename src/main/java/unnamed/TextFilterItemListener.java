/*
 * Callback with the filter/style item chosen from the list.
 */
package unnamed;

public interface TextFilterItemListener {
    void onItemClick(TextFilterItem item);
}
