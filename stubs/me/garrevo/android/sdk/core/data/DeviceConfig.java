// Stand-in for the Garrevo SDK's DeviceConfig, written for this project from its callers: the
// device's registration, null until the SDK's settings hold a device id.
package me.garrevo.android.sdk.core.data;

import android.content.SharedPreferences;

import me.garrevo.android.sdk.core.Garrevo;

public class DeviceConfig {
    private final SharedPreferences prefs;

    private DeviceConfig(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static DeviceConfig getInstance() {
        if (Garrevo.applicationContext == null)
            return null;
        SharedPreferences prefs = Garrevo.preferences();
        return prefs.contains("deviceId") ? new DeviceConfig(prefs) : null;
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", null);
    }

    public String getAppKey() {
        return prefs.getString("appKey", null);
    }

    public String getAdvertiseId() {
        return prefs.getString("advertiseId", null);
    }
}
