/*
 * Stores JSON objects as UTF-8 files named by key in a json folder of the app's files directory.
 * One shared instance is built on the first getInstance call from the application context. Writes
 * replace a whole file, and write failures are only printed.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** JSON kept by key in the app's files. */
public class LocalDataCache {

    private static LocalDataCache instance;
    private final File dir;

    private LocalDataCache(Context context) {
        dir = new File(context.getFilesDir(), "json");
        dir.mkdirs();
    }

    public static synchronized LocalDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDataCache(context.getApplicationContext());
        }
        return instance;
    }

    public JSONObject readJson(String key) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(dir, key).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any failure returns null, whether the file is missing, the bytes can't be read, or
            // the text isn't a JSON object.
            return null;
        }
    }

    public void writeJson(String key, JSONObject json) {
        try {
            Files.write(new File(dir, key).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
