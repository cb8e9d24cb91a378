package me.garrevo.android.sdk.advertise.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.o;
import com.garrevo.android.jobqueue.q;

import me.garrevo.android.sdk.advertise.AdvertiseTask;

/**
 * Job that runs AdvertiseTask with the job's context; retries are delayed by 20000 ms each time.
 */
public class AdvertiseJob extends com.a.a.a.a.a.a {

    public final static String TAG = AdvertiseJob.class.getSimpleName();

    public AdvertiseJob() {
        // The TAG string is attached to the job, so jobs of this class can be found by that tag.
        super(new o(1)
                .a()
                .b()
                .a(new String[]{TAG}));
    }

    @Override
    public void f() {
    }

    @Override
    protected q a(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        // The execution count and a 20 second delay are handed to q.a, the same pair
        // AdvertiseEventJob uses.
        return q.a(executionCount, 20000);
    }

    @Override
    protected void a(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void g() {
        new AdvertiseTask().execute(new Context[]{k()});
    }
}
