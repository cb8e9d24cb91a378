/*
 * Delivers one already built log entry as a persistent, network-requiring job of priority 1. When
 * run, it passes the category, event name and JSON meta string to the NetworkManager singleton.
 * Unlike the two advertise jobs it carries no tag, and adding or cancelling it does nothing extra.
 */
package me.garrevo.android.sdk.core.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.Job;
import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.core.network.NetworkManager;

public class NetworkLogJob extends Job {
    private final String eventName;
    private final String meta;
    private final String category;

    public NetworkLogJob(String category, String eventName, String meta) {
        super(new Params(1)
                .requireNetwork()
                .persist());
        this.eventName = eventName;
        this.category = category;
        this.meta = meta;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(0, 20 * 1000);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void onRun() {
        NetworkManager.getInstance().sendLog(category, eventName, meta);
    }
}
