/*
 * Builds the caption library's JSON URL by appending a fixed path to the api_base_url string
 * resource.
 */
package unnamed;

import com.foto.application.WantuApplication;
import com.foto.proeditor.R;

public class ApiUrls {

    /** The caption library, under the server named by the api_base_url setting. */
    public static String getZiMuLibraryUrl() {
        // This needs WantuApplication.instance to be set. No separator is added, so the resource
        // has to end with a slash.
        return WantuApplication.instance.getString(R.string.api_base_url) + "zimu/library.json";
    }
}
