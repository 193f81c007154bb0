/*
 * A named group of captions; the list starts empty and TypeInfoParser fills it.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

import java.util.ArrayList;
import java.util.List;

/** A type of the caption library and its captions. */
public class TypeInfo {

    public String name;
    public List<TZiMuResInfo> resInfos = new ArrayList<>();

    public TypeInfo(String name) {
        this.name = name;
    }
}
