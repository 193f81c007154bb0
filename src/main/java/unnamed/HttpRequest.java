/*
 * A minimal GET client. Each call starts a new thread, opens an HttpURLConnection with this
 * instance's timeouts and reads the whole body into memory. It then posts exactly one callback,
 * success or failure, to the main looper, so both callbacks may touch views. The timeouts are read
 * when the thread runs, so the setters must be called before get.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** A GET on a background thread; the handler is called on the main thread. No caller passes params yet. */
public class HttpRequest {

    public interface ResponseHandler {
        void onSuccess(byte[] body);

        void onFailure(Exception e);
    }

    /**
     * Both timeouts are in milliseconds, as HttpURLConnection takes them; 10000 is ten seconds.
     */
    private int readTimeout = 10000;
    private int connectTimeout = 10000;

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void get(final String url, final Map<String, String> params, final ResponseHandler handler) {
        // The handler is created on the calling thread but bound to the main looper, so get can be
        // called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setReadTimeout(readTimeout);
                connection.setConnectTimeout(connectTimeout);
                // Any status other than 200 is reported through onFailure, including other 2xx
                // codes such as 204.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The body is handed over as a new array. A failure at any step, such as a bad
                // URL, a timeout or a read error, reaches the single catch.
                mainHandler.post(() -> handler.onSuccess(out.toByteArray()));
            } catch (Exception e) {
                mainHandler.post(() -> handler.onFailure(e));
            }
        }).start();
    }
}
