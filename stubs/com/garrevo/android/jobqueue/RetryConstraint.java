// Stand-in for the Garrevo SDK's retry answer, written for this project from its callers: a failed
// job runs again after delayMs.
package com.garrevo.android.jobqueue;

public class RetryConstraint {
    public final long delayMs;

    private RetryConstraint(long delayMs) {
        this.delayMs = delayMs;
    }

    /** Run again after ms, doubled for each run after the first (run count 0 or 1: ms). */
    public static RetryConstraint createExponentialBackoff(int runCount, long ms) {
        return new RetryConstraint(ms << Math.min(Math.max(0, runCount - 1), 20));
    }
}
