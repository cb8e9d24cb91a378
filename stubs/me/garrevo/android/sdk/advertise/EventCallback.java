// Stand-in for the Garrevo SDK's EventCallback, written for this project from its callers.
package me.garrevo.android.sdk.advertise;

import android.os.Bundle;

public interface EventCallback {
    void onResult(Bundle extras);
}
