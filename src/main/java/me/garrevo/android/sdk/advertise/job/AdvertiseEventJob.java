/*
 * Queues one advertise event as a persistent, network-requiring job with priority 1 under the tag
 * EventJob. When the queue runs it, onRun hands the category and event name to the
 * AdvertiseManager singleton and routes the callback's extras back into the job. On a throwable,
 * the retry constraint comes from createExponentialBackoff given the execution count and 20,000
 * ms.
 */
package me.garrevo.android.sdk.advertise.job;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.Job;
import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.advertise.AdvertiseManager;
import me.garrevo.android.sdk.advertise.EventCallback;

/**
 * Job that sends one advertise event through AdvertiseManager and hands the returned extras to
 * onResult(extras).
 */
public class AdvertiseEventJob extends Job {

    private final String category;
    private String eventName;

    public AdvertiseEventJob(String category, String eventName) {
        super(new Params(1)
                .requireNetwork()
                .persist()
                .addTags("EventJob"));
        this.eventName = eventName;
        this.category = category;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(executionCount, 20 * 1000);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void onRun() {
        AdvertiseManager.getInstance().sendEvent(category, eventName, new EventCallback() {
            @Override
            public void onResult(Bundle extras) {
                // The outer-class qualifier is required here. A bare onResult would resolve to the
                // callback's own method and call itself forever instead of reaching the job.
                AdvertiseEventJob.this.onResult(extras);
            }
        });
    }
}
