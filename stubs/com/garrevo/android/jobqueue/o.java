// Stand-in for the Garrevo SDK's job parameters (obfuscated com.garrevo.android.jobqueue.o),
// written for this project from its callers. The queue here keeps jobs in memory and runs them in
// the order they are added, so the priority, the network and persistence flags (a(), b()) and the
// tags are accepted and change nothing.
package com.garrevo.android.jobqueue;

public class o {
    public o(int priority) {
    }

    public o a() {
        return this;
    }

    public o b() {
        return this;
    }

    public o a(String[] tags) {
        return this;
    }
}
