/*
 * Launches one editor screen under Robolectric from system properties and saves an image of it.
 * screen=wiw picks TWiwActivity and anything else ProEditZongYiActivity. photo is the image path
 * and resId the caption id. direct asks for an immediate save from a file Uri instead of a photo
 * placed in EditorSession. After about three seconds of work, the finishing state, result code and
 * result Uri are printed and the window is copied to a PNG.
 */
package com.foto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.wiw.activity.TWiwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import unnamed.EditorSession;

/** Starts a screen as the rest of the editor does, then writes a screenshot: see README. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        boolean wiw = "wiw".equals(System.getProperty("screen"));
        Class<? extends Activity> screen = wiw ? TWiwActivity.class : ProEditZongYiActivity.class;
        // Integer.getInteger gives -1 when resId is unset, the value the tests pass for no
        // caption.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KDOWNLOADRESID", Integer.getInteger("resId", -1));
        if (Boolean.getBoolean("direct")) {
            // The two screens read the save flag and the photo Uri from differently named extras.
            intent.putExtra(wiw ? "ISDIRECTTOSAVE" : "KISDERECTEDTOSAVE_STRING", true)
                    .putExtra(wiw ? "KIMAGEURISTRING" : "KIMAGEURI", Uri.fromFile(new File(photo)).toString());
        } else {
            EditorSession.getInstance().setSourceBitmap(BitmapFactory.decodeFile(photo));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Thirty rounds of a 100 ms sleep and 100 ms of looper time give worker threads real time,
        // then run what they posted.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent back = shadowOf(activity).getResultIntent();
        System.out.println("finishing: " + activity.isFinishing() + ", result: " + shadowOf(activity).getResultCode() + " " + (back == null ? "" : back.getData()));
        View root = activity.getWindow().getDecorView();
        // The decor view is 1080 by 1920 pixels here: 360 by 640 dp at xxhdpi's factor of 3.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), shot, result -> { }, new Handler(Looper.getMainLooper()));
        // The copy is delivered through the main looper, so the looper is idled before the bitmap
        // is written.
        ShadowLooper.idleMainLooper();
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
