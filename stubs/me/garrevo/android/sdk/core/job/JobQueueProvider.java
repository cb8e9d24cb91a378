// Stand-in for the Garrevo SDK's JobQueueProvider, written for this project from its callers: the
// one job manager of the process.
package me.garrevo.android.sdk.core.job;

import android.content.Context;

import com.garrevo.android.jobqueue.JobManager;

public class JobQueueProvider {
    private static JobManager jobManager;

    public static synchronized JobManager getJobManager(Context context) {
        if (jobManager == null && context != null)
            jobManager = new JobManager(context.getApplicationContext());
        return jobManager;
    }
}
