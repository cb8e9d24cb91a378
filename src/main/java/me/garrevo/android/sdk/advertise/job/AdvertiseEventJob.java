package me.garrevo.android.sdk.advertise.job;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.o;
import com.garrevo.android.jobqueue.q;

import me.garrevo.android.sdk.advertise.AdvertiseManager;
import me.garrevo.android.sdk.advertise.EventCallback;

/**
 * Job that sends one advertise event through AdvertiseManager and hands the returned extras to
 * a(extras).
 */
public class AdvertiseEventJob extends com.a.a.a.a.a.a {

    private final String category;
    private String eventName;

    public AdvertiseEventJob(String category, String eventName) {
        super(new o(1)
                .a()
                .b()
                .a(new String[]{"EventJob"}));
        this.eventName = eventName;
        this.category = category;
    }

    @Override
    public void f() {
    }

    @Override
    protected q a(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        // 20 * 1000 is 20 seconds, the same 20000 ms used by AdvertiseJob.
        return q.a(executionCount, 20 * 1000);
    }

    @Override
    protected void a(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void g() {
        // The callback may fire on a later thread; it refers back to this job through
        // AdvertiseEventJob.this.
        AdvertiseManager.getInstance().sendEvent(category, eventName, new EventCallback() {
            @Override
            public void onResult(Bundle extras) {
                AdvertiseEventJob.this.a(extras);
            }
        });
    }
}
