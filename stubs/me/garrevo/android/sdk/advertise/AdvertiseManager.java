// Stand-in for the Garrevo SDK's AdvertiseManager, written for this project from its callers:
// sends an advertise event to the SDK's server and hands the reply's fields to the callback.
package me.garrevo.android.sdk.advertise;

import android.os.Bundle;

import java.util.Iterator;

import me.garrevo.android.sdk.core.network.NetworkManager;

import org.json.JSONObject;

public class AdvertiseManager {
    private static final AdvertiseManager instance = new AdvertiseManager();

    public static AdvertiseManager getInstance() {
        return instance;
    }

    public void sendEvent(String category, String event, EventCallback callback) {
        JSONObject reply = NetworkManager.getInstance().post("event", "category", category, "event", event);
        Bundle extras = new Bundle();
        for (Iterator<String> it = reply.keys(); it.hasNext();) {
            String key = it.next();
            extras.putString(key, reply.optString(key));
        }
        callback.onResult(extras);
    }
}
