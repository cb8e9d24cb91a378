// Stand-in for the Garrevo SDK's job base class (obfuscated com.a.a.a.a.a.a), written for this
// project from its callers (the jobs in me.garrevo.android.sdk) and the queue k_2 that runs them.
package com.a.a.a.a.a;

import android.content.Context;
import android.os.Bundle;

import com.garrevo.android.jobqueue.o;
import com.garrevo.android.jobqueue.q;

public abstract class a {
    /** Runs of g() before a failing job is given up. */
    public static final int MAX_RUN_COUNT = 20;
    /** The reason handed to a(int, Throwable): the job failed and will not run again. */
    public static final int REASON_GAVE_UP = 1;
    private Context context;

    protected a(o params) {
    }

    /** The job was added to the queue. */
    public abstract void f();

    /** The job's work; throwing asks a(Throwable, int, int) whether to run it again. */
    public abstract void g() throws Throwable;

    /** When to run again after g threw (null: never). */
    protected abstract q a(Throwable throwable, int runCount, int maxRunCount);

    /** The job was given up. */
    protected abstract void a(int reason, Throwable throwable);

    /** A job's result; jobs that want it override this. */
    public void a(Bundle extras) {
    }

    /** The application context of the queue running the job. */
    public Context k() {
        return context;
    }

    /** Called by the queue when the job is added. */
    public final void added(Context context) {
        this.context = context;
        f();
    }

    /** Called by the queue: runs g once; null when the job is done, else when to run it again. */
    public final q run(int runCount) {
        try {
            g();
            return null;
        } catch (Throwable t) {
            q retry = runCount < MAX_RUN_COUNT ? a(t, runCount, MAX_RUN_COUNT) : null;
            if (retry == null)
                a(REASON_GAVE_UP, t);
            return retry;
        }
    }
}
