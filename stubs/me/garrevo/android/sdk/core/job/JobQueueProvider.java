// Stand-in for the Garrevo SDK's JobQueueProvider, written for this project from its callers: the
// one job manager of the process.
package me.garrevo.android.sdk.core.job;

import android.content.Context;

import com.garrevo.android.jobqueue.k_2;

public class JobQueueProvider {
    private static k_2 jobManager;

    public static synchronized k_2 getJobManager(Context context) {
        if (jobManager == null && context != null)
            jobManager = new k_2(context.getApplicationContext());
        return jobManager;
    }
}
