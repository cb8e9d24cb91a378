// Stand-in for the Garrevo SDK's entry class, written for this project from its callers: the
// application context the SDK works with, and the SDK's settings (which its registration with the
// Garrevo server would store: deviceId, appKey, advertiseId, logEnabled, serverUrl).
package me.garrevo.android.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Garrevo {
    public static Context applicationContext;

    public static SharedPreferences preferences() {
        return applicationContext.getSharedPreferences("garrevo", Context.MODE_PRIVATE);
    }
}
