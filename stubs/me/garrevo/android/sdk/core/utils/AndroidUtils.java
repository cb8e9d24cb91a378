// Stand-in for the Garrevo SDK's AndroidUtils, written for this project from its callers.
package me.garrevo.android.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    public static boolean hasGooglePlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
