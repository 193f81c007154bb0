/*
 * Only writes the exception to the Android log, unlike Crashlytics, which records it for crash
 * reports.
 */
package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the crash-report service: the exception goes to the log. */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
