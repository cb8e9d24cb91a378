/*
 * Drives the SDK's job queue against a MockWebServer and checks the notification channel helper
 * under Robolectric. The first test sends an error log that fails once and is retried, then runs
 * an advertise event job whose reply reaches onResult. The server's queued replies are served in
 * that order. The second test checks that a channel is created once, cached by id, and then styled
 * with lights and vibration.
 */
package me.garrevo.android.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.garrevo.android.sdk.advertise.job.AdvertiseEventJob;
import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.job.JobQueueProvider;
import me.garrevo.android.sdk.core.log.Logger;
import me.garrevo.android.sdk.core.notification.NotificationChannelHelper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarrevoTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jobsReachTheServerAndRetry() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Replies in request order: 500 for the first log attempt, {} for its retry, and the
            // coins reply for the event job.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.enqueue(new MockResponse().setBody("{}"));
            server.enqueue(new MockResponse().setBody("{\"coins\":\"5\"}"));
            // The context is set before preferences() is read.
            Garrevo.applicationContext = app;
            // The device id, log switch and server URL, written with commit before the log call.
            Garrevo.preferences().edit().putString("deviceId", "dev1").putBoolean("logEnabled", true)
                    .putString("serverUrl", server.url("/").toString()).commit();

            // the log job fails once (HTTP 500) and runs again 20 s later, as NetworkLogJob asks
            Logger.log(Logger.LogLevel.ERROR, "Crash", Logger.createPair("ExceptionMessage", new Exception("boom")));
            RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/log", first.getPath());
            JSONObject body = new JSONObject(first.getBody().readUtf8());
            assertEquals("error", body.getString("category"));
            assertEquals("Crash", body.getString("event"));
            // meta is a JSON object carried as a string, so it is parsed a second time.
            JSONObject meta = new JSONObject(body.getString("meta"));
            assertEquals("boom", meta.getString("ExceptionMessage"));
            assertEquals("dev1", meta.getString("deviceId"));
            // No retry within the first 300 ms.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
            // Under Robolectric this moves the simulated clock forward 20 s instead of waiting,
            // which lets the retry run.
            SystemClock.sleep(20_000);
            // The retry sends the same body as the first attempt.
            assertEquals(body.toString(), new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8()).toString());

            // the event job hands the extras of the server's reply to onResult
            final Bundle[] extras = new Bundle[1];
            final CountDownLatch done = new CountDownLatch(1);
            // A one-slot array and a latch let the anonymous job hand its bundle to the test
            // thread.
            JobQueueProvider.getJobManager(app).addJobInBackground(new AdvertiseEventJob("ads", "shown") {
                @Override
                public void onResult(Bundle result) {
                    extras[0] = result;
                    done.countDown();
                }
            });
            // Waits up to 5 s for the background job to reach onResult.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals("5", extras[0].getString("coins"));
            // The third recorded request, already received when onResult ran, carries only the
            // category and event.
            assertEquals("{\"category\":\"ads\",\"event\":\"shown\"}", server.takeRequest().getBody().readUtf8());
        }
    }

    @Test
    public void notificationChannelIsCreatedCachedAndStyled() {
        NotificationChannelHelper helper = NotificationChannelHelper.getInstance();
        NotificationChannel channel = helper.createChannel(app, "News", "news");
        // A second call with the same id returns the cached channel, and its other name is not
        // applied.
        assertSame(channel, helper.createChannel(app, "Other", "news"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Read back from the NotificationManager, so the channel was registered with the system.
        assertEquals("News", nm.getNotificationChannel("news").getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("news").getImportance());

        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        helper.applyStyle(app, "news", new NotificationChannelHelper.ChannelStyle(Color.RED, 2));
        assertTrue(channel.shouldShowLights());
        assertEquals(Color.RED, channel.getLightColor());
        assertTrue(channel.shouldVibrate());
        assertArrayEquals(new long[] {0, 1000}, channel.getVibrationPattern());
    }
}
