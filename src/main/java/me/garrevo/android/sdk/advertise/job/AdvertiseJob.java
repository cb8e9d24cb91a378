/*
 * Runs an AdvertiseTask as a persistent, priority-1 job that requires a network and is tagged with
 * this class's simple name, "AdvertiseJob". Adding the job and cancelling it do nothing extra.
 */
package me.garrevo.android.sdk.advertise.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.Job;
import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.advertise.AdvertiseTask;

public class AdvertiseJob extends Job {

    public final static String TAG = AdvertiseJob.class.getSimpleName();

    public AdvertiseJob() {
        super(new Params(1)
                .requireNetwork()
                .persist()
                .addTags(TAG));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        // The execution count and a 20 second delay are handed to createExponentialBackoff, the
        // same pair AdvertiseEventJob uses.
        return RetryConstraint.createExponentialBackoff(executionCount, 20000);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void onRun() {
        // The task receives the application context that the queue supplies to the job, and onRun
        // hands it nothing else.
        new AdvertiseTask().execute(getApplicationContext());
    }
}
