// Stand-in for the Garrevo SDK's DebugLogger, written for this project from its callers: the
// SDK's own errors go to the Android log.
package me.garrevo.android.sdk.core.log;

import android.util.Log;

public class DebugLogger {
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
