/*
 * At startup this Application subclass stores itself in a static field and records whether the
 * device reports low RAM.
 */
package com.foto.application;

import android.app.ActivityManager;
import android.app.Application;

public class WantuApplication extends Application {

    public static WantuApplication instance;

    /** Set on low-RAM devices: photos are then loaded at a smaller size. */
    public static boolean isLowMemory = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static helpers such as ApiUrls and ImageProcessor get their context through this field,
        // so it is null until onCreate runs.
        instance = this;
        isLowMemory = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
