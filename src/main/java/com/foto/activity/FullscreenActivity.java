/*
 * A fragment activity base that removes the title bar and goes fullscreen before its own creation
 * runs, and keeps a public flag saying whether it is paused.
 */
package com.foto.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

/** Base of the editor's screens: a fragment activity in a fullscreen window. */
public class FullscreenActivity extends FragmentActivity {

    /**
     * True from onPause until the next onResume, so other code can check it before touching this
     * screen's UI.
     */
    public boolean isActivityPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature and flags are set before super.onCreate, and so before any subclass sets its
        // content, which requestWindowFeature needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        isActivityPause = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isActivityPause = true;
        super.onPause();
    }
}
