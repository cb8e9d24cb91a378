// Stand-in for the Garrevo SDK's DeviceInfo, written for this project from its callers: one fact
// about the device by name, or null for a name it does not know.
package me.garrevo.android.sdk.advertise;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

import me.garrevo.android.sdk.core.utils.AndroidUtils;

public class DeviceInfo {
    public static String getInfo(Context context, String name) {
        switch (name) {
            case "MODEL":
                return Build.MODEL;
            case "BRAND":
                return Build.BRAND;
            case "ANDROID_VERSION":
                return Build.VERSION.RELEASE;
            case "ANDROID":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "LANGUAGE":
                return Locale.getDefault().getLanguage();
            case "PACKAGE_NAME":
                return context.getPackageName();
            case "NETWORK_OPERATOR_NAME":
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            case "NETWORK_CLASS":
                if (!AndroidUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE))
                    return null;
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return network == null ? "NONE" : network.getTypeName();
            default:
                return null;
        }
    }
}
