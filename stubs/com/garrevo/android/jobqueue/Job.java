// Stand-in for the Garrevo SDK's job base class, written for this project from its callers (the
// jobs in me.garrevo.android.sdk) and the JobManager that runs them.
package com.garrevo.android.jobqueue;

import android.content.Context;
import android.os.Bundle;

public abstract class Job {
    /** Runs of onRun() before a failing job is given up. */
    public static final int MAX_RUN_COUNT = 20;
    /** The reason handed to onCancel: the job failed and will not run again. */
    public static final int REASON_GAVE_UP = 1;
    private Context context;

    protected Job(Params params) {
    }

    /** The job was added to the queue. */
    public abstract void onAdded();

    /** The job's work; throwing asks shouldReRunOnThrowable whether to run it again. */
    public abstract void onRun() throws Throwable;

    /** When to run again after onRun threw (null: never). */
    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    /** The job was given up. */
    protected abstract void onCancel(int cancelReason, Throwable throwable);

    /** A job's result; jobs that want it override this. */
    public void onResult(Bundle extras) {
    }

    /** The application context of the queue running the job. */
    public Context getApplicationContext() {
        return context;
    }

    /** Called by the queue when the job is added. */
    public final void added(Context context) {
        this.context = context;
        onAdded();
    }

    /** Called by the queue: runs onRun once; null when the job is done, else when to run it again. */
    public final RetryConstraint run(int runCount) {
        try {
            onRun();
            return null;
        } catch (Throwable t) {
            RetryConstraint retry = runCount < MAX_RUN_COUNT ? shouldReRunOnThrowable(t, runCount, MAX_RUN_COUNT) : null;
            if (retry == null)
                onCancel(REASON_GAVE_UP, t);
            return retry;
        }
    }
}
