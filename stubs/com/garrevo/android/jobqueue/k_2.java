// Stand-in for the Garrevo SDK's job manager (obfuscated com.garrevo.android.jobqueue.k_2), written
// for this project from its callers: runs each added job on its own background thread and runs a
// failed job again when and while the job asks for it.
package com.garrevo.android.jobqueue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.a.a.a.a.a.a;

public class k_2 {
    private final Context context;
    private final Handler handler;

    public k_2(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("garrevo-jobs");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void a(final a job) {
        handler.post(() -> {
            job.added(context);
            run(job, 1);
        });
    }

    private void run(final a job, final int runCount) {
        q retry = job.run(runCount);
        if (retry != null)
            handler.postDelayed(() -> run(job, runCount + 1), retry.delayMs);
    }
}
