// Stand-in for the Garrevo SDK's job parameters, written for this project from its callers. The
// queue here keeps jobs in memory and runs them in the order they are added, so the priority, the
// network and persistence flags and the tags are accepted and change nothing.
package com.garrevo.android.jobqueue;

public class Params {
    public Params(int priority) {
    }

    public Params requireNetwork() {
        return this;
    }

    public Params persist() {
        return this;
    }

    public Params addTags(String... tags) {
        return this;
    }
}
