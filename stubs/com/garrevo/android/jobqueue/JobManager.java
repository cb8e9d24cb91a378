// Stand-in for the Garrevo SDK's job manager, written for this project from its callers: runs each
// added job on its own background thread and runs a failed job again when and while the job asks
// for it.
package com.garrevo.android.jobqueue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class JobManager {
    private final Context context;
    private final Handler handler;

    public JobManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("garrevo-jobs");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void addJobInBackground(final Job job) {
        handler.post(() -> {
            job.added(context);
            run(job, 1);
        });
    }

    private void run(final Job job, final int runCount) {
        RetryConstraint retry = job.run(runCount);
        if (retry != null)
            handler.postDelayed(() -> run(job, runCount + 1), retry.delayMs);
    }
}
