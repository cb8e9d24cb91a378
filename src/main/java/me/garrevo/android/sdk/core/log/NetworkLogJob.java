package me.garrevo.android.sdk.core.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.o;
import com.garrevo.android.jobqueue.q;

import me.garrevo.android.sdk.core.network.NetworkManager;

public class NetworkLogJob extends com.a.a.a.a.a.a {
    private final String eventName;
    private final String appKey;
    private final String category;

    /**
     * The third argument is stored as appKey, though Logger passes the built metadata JSON there.
     */
    public NetworkLogJob(String category, String eventName, String appKey) {
        super(new o(1)
                .a()
                .b());
        this.eventName = eventName;
        this.category = category;
        this.appKey = appKey;
    }

    @Override
    public void f() {
    }

    @Override
    protected q a(@NonNull Throwable throwable, int executionCount, int maxRunCount) {
        // Unlike the advertise jobs, 0 is passed instead of the execution count, with the same 20
        // second delay.
        return q.a(0, 20 * 1000);
    }

    @Override
    protected void a(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void g() {
        NetworkManager.getInstance().sendLog(category, eventName, appKey);
    }
}
