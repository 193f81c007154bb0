/*
 * Callback for a caption resource chosen in the library list.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

public interface ItemClickListener {
    void onItemClick(TZiMuResInfo info);
}
