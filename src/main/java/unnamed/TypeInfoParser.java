/*
 * Builds a TypeInfo from one library entry, keeping each object in its list as a caption.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeInfoParser {

    /** {"name":…, "list":[caption…]}; null without a list. */
    public static TypeInfo parse(JSONObject json) {
        JSONArray list = JsonArrayUtils.getJSONArray(json, "list");
        if (list == null) {
            return null;
        }
        // A missing name falls back to optString's default.
        TypeInfo typeInfo = new TypeInfo(json.optString("name"));
        for (int i = 0; i < list.length(); i++) {
            // Entries that aren't JSON objects are skipped, so an empty or mixed list still yields
            // a type.
            JSONObject item = JsonArrayUtils.getJSONObject(list, i);
            if (item != null) {
                typeInfo.resInfos.add(new TZiMuResInfo(item));
            }
        }
        return typeInfo;
    }
}
