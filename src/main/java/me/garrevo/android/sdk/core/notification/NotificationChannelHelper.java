/*
 * Creates notification channels once per ID and keeps them in a process-wide singleton map, so
 * later lookups by ID return the same channel object. createChannel registers a channel with the
 * system NotificationManager the first time an ID is used. applyStyle then sets lockscreen
 * visibility, lights and vibration on a channel found in that map. Both methods need API 26, which
 * callers can check first with isOreoOrAbove.
 */
package me.garrevo.android.sdk.core.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.HashMap;

import me.garrevo.android.sdk.core.utils.AndroidUtils;

public final class NotificationChannelHelper {

    /**
     * Volatile, so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NotificationChannelHelper instance;

    /**
     * Keyed by channel ID. It holds only channels created through this helper in this process.
     */
    private HashMap<String, NotificationChannel> channels;

    private NotificationManager notificationManager;

    private NotificationChannelHelper() {
        channels = new HashMap<>();
    }

    public static NotificationChannelHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationChannelHelper.class) {
                if (instance == null) {
                    instance = new NotificationChannelHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched from the first context passed in and reused for every later call, whatever context
     * those calls carry.
     */
    private void ensureManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(
            @NonNull Context context,
            @NonNull String channelName,
            @NonNull String channelID) {
        return createChannel(context, channelName, channelID, NotificationManager.IMPORTANCE_HIGH);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(
            @NonNull Context context,
            @NonNull String channelName,
            @NonNull String channelID,
            int importance) {
        // An ID already in the map returns the existing channel as is, ignoring the new name and
        // importance. Only the first call for an ID reaches the system.
        NotificationChannel notificationChannel = channels.get(channelID);
        if (notificationChannel == null) {
            ensureManager(context);
            notificationChannel = new NotificationChannel(channelID, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            channels.put(channelID, notificationChannel);
        }
        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void applyStyle(
            @NonNull Context context,
            @NonNull String channelID,
            @NonNull ChannelStyle style) {
        // An ID not created through createChannel in this process is ignored without error.
        NotificationChannel channel = channels.get(channelID);
        if (channel != null) {
            // Visibility is set to private for every styled channel, whatever the style holds.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // The value -1 means leave lights as they are. Any other value, including 0, sets that
            // color and turns lights on.
            if (style.lightColor != -1) {
                channel.setLightColor(style.lightColor);
                channel.enableLights(true);
            }

            // Without the VIBRATE permission the vibration settings are left untouched. A mode
            // other than 0, 1 or 2 also changes nothing.
            if (AndroidUtils.hasPermission(context, Manifest.permission.VIBRATE)) {
                // 0: no vibration, 1: short double pulse, 2: one long pulse
                switch (style.vibrationMode) {
                    case 0:
                        channel.enableVibration(false);
                        break;
                    case 1:
                        // Pattern alternates wait and vibrate in milliseconds: two 100 ms pulses
                        // with a 100 ms gap between them.
                        channel.setVibrationPattern(new long[]{0, 100, 100, 100});
                        channel.enableVibration(true);
                        break;
                    case 2:
                        // One 1000 ms pulse with no initial wait.
                        channel.setVibrationPattern(new long[]{0, 1000});
                        channel.enableVibration(true);
                        break;
                }
            }
        }
    }

    public static class ChannelStyle {
        /**
         * Both defaults are always overwritten, since the only constructor assigns both fields.
         */
        int lightColor = -1;
        int vibrationMode = 0;

        public ChannelStyle(int lightColor, int vibrationMode) {
            this.lightColor = lightColor;
            this.vibrationMode = vibrationMode;
        }
    }

}
