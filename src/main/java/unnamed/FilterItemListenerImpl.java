/*
 * Passes a filter item tapped in the row to the text activity's selectFilterItem, which does the
 * actual selection.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/** A filter item chosen in the row. */
public class FilterItemListenerImpl implements TextFilterItemListener {

    private final TWiwActivity activity;

    public FilterItemListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TextFilterItem item) {
        activity.selectFilterItem(item);
    }
}
