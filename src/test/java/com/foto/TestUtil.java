/*
 * Helpers for the Robolectric tests: polling until a condition holds, single taps, a two-tone test
 * photo, a faked keyboard height, a local HTTP server for caption data, and clearing singletons
 * between tests.
 */
package com.foto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waiting for background work, taps, a photo, and the caption server stand-in. */
class TestUtil {

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of a 20 ms sleep plus 50 ms of looper time, about 4 s real and 10 s
        // simulated, before the final check fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point, so views see a tap rather than a drag; x and y are
        // relative to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A grey photo with a dark left half. */
    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        // For photo(800, 600) the dark rectangle covers x below 400, and the rest stays grey.
        new Canvas(bitmap).drawRect(0, 0, width / 2, height, paint);
        return bitmap;
    }

    /** A soft keyboard of the given height, as the window's visible frame tells it (no layout pass runs). */
    static void keyboard(int height) {
        // 1920 is the screen height in pixels under the tests' 640 dp xxhdpi configuration;
        // keyboard(800) leaves 1120, and keyboard(0) restores it.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(1920 - height);
    }

    static boolean keyboardShown(android.app.Activity activity) {
        return shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible();
    }

    static Process startServer() throws Exception {
        Process server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1", "--directory", "stubs/server")
                .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
        // A fixed pause gives the server time to bind port 8765 before the first request.
        Thread.sleep(1500);
        return server;
    }

    static void reset(Class<?>... singletons) throws Exception {
        for (Class<?> singleton : singletons) {
            // Each class must have a static field named instance, as LocalDataCache does; clearing
            // it makes the next getInstance build anew.
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
