/*
 * Null-tolerant JSON lookups: a null container, a missing key, a wrong type or an out-of-range
 * index all give null, so the calls can be chained.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** JSON look-ups that give null instead of throwing. */
public class JsonArrayUtils {

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
