/*
 * Handles the caption library download. The body is decoded as UTF-8 JSON, saved to the local
 * cache under a fixed key and parsed by the activity. On failure the library is marked as loaded,
 * so it stops waiting.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Caches the fetched caption library and parses it; on failure the library stops waiting. */
public class LibraryResponseHandler implements HttpRequest.ResponseHandler {

    private final ProEditZongYiActivity activity;

    public LibraryResponseHandler(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(byte[] body) {
        try {
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            // The JSON is written before parsing, so a body that is valid JSON but fails in
            // parseLibraryJson is still cached.
            LocalDataCache.getInstance(activity).writeJson("json_zimuLibrary", json);
            activity.parseLibraryJson(json);
        } catch (Exception e) {
            // Parse errors share the failure path, so a bad body ends loading the same way a
            // network error does.
            onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.libraryLoaded = true;
        activity.libraryView.setIsFinishLoad(true);
    }
}
