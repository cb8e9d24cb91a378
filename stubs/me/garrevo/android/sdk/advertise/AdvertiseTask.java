// Stand-in for the Garrevo SDK's AdvertiseTask, written for this project from its callers: asks
// the SDK's server for this app's advertise in the background; a failure is logged.
package me.garrevo.android.sdk.advertise;

import android.content.Context;
import android.os.AsyncTask;

import me.garrevo.android.sdk.core.log.DebugLogger;
import me.garrevo.android.sdk.core.network.NetworkManager;

public class AdvertiseTask extends AsyncTask<Context, Void, Void> {
    @Override
    protected Void doInBackground(Context... contexts) {
        try {
            NetworkManager.getInstance().post("advertise", "packageName", contexts[0].getPackageName());
        } catch (RuntimeException e) {
            DebugLogger.error("DEBUG_GARREVO", "AdvertiseTaskError", e);
        }
        return null;
    }
}
