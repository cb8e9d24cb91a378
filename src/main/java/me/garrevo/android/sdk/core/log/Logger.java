/*
 * Sends log events to the server through the job queue. log checks that device config exists and
 * that logging is enabled, then builds a JSON meta string from device and app details plus the
 * caller's pairs. It then enqueues a NetworkLogJob with the level's lowercase name as category.
 * createPair builds those caller pairs and turns Throwables into message or stack-trace text under
 * two reserved keys.
 */
package me.garrevo.android.sdk.core.log;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.garrevo.android.jobqueue.JobManager;

import me.garrevo.android.sdk.advertise.DeviceInfo;
import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.config.ConfigManager;
import me.garrevo.android.sdk.core.data.DeviceConfig;
import me.garrevo.android.sdk.core.job.JobQueueProvider;
import me.garrevo.android.sdk.core.utils.AndroidUtils;

import org.json.JSONObject;

public class Logger {

    /**
     * first must be non-null because equals is called on it. For example, ("ExceptionMessage", new
     * IOException("x")) becomes ("ExceptionMessage", "x"), while a Throwable under any other key
     * is stored unchanged.
     */
    public static Pair<Object, Object> createPair(Object first, Object second) {

        if (first.equals("ExceptionMessage") && second instanceof Throwable)
            second = ((Throwable) second).getMessage();
        if (first.equals("ExceptionStackTrace") && second instanceof Throwable)
            second = Log.getStackTraceString((Throwable) second);

        return new Pair<>(first, second);
    }

    /**
     * If any step throws, the error is logged and the result is the empty string, because message
     * is assigned only after every put succeeds. Extras are put last, so an extra whose key
     * repeats a device field such as deviceId replaces it. String.valueOf turns a null key into
     * "null".
     */
    @SafeVarargs
    private static String buildMeta(@Nullable Pair<Object, Object>... extras) {
        String message = "";
        try {
            JSONObject msg = new JSONObject();
            msg.put("deviceId", DeviceConfig.getInstance().getDeviceId());
            msg.put("appKey", DeviceConfig.getInstance().getAppKey());
            msg.put("sdkVersionNumber", 88);
            msg.put("sdkVersion", "4.1.0");
            msg.put("googlePlayService", AndroidUtils.hasGooglePlayServices(Garrevo.applicationContext));
            msg.put("advertiseId", DeviceConfig.getInstance().getAdvertiseId());
            // Concatenating with "" stores the info as a string, so a null result appears as the
            // text "null" rather than dropping the key.
            msg.put("deviceModel", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "MODEL"));
            msg.put("deviceAndroidSDKVersion", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "ANDROID_VERSION"));
            msg.put("deviceAndroidAPILevel", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "ANDROID"));
            msg.put("deviceLang", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "LANGUAGE"));
            msg.put("deviceNetwork", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "NETWORK_CLASS"));
            msg.put("devicePackage", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "PACKAGE_NAME"));
            msg.put("deviceBrand", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "BRAND"));
            msg.put("deviceOperator", "" + DeviceInfo.getInfo(Garrevo.applicationContext, "NETWORK_OPERATOR_NAME"));
            msg.put("packageName", Garrevo.applicationContext.getPackageName());
            if (extras != null)
                for (Pair<Object, Object> pair : extras)
                    msg.put(String.valueOf(pair.first), pair.second);
            message = msg.toString();

        } catch (Exception e) {
            DebugLogger.error("DEBUG_GARREVO", "CreateMetaLogError", e);
        }
        return message;
    }

    @SafeVarargs
    public static void log(LogLevel level, String event, @Nullable Pair<Object, Object>... metaData) {
        // When this guard fails, or no job manager is returned, the event is dropped silently.
        // Otherwise the meta is built on the calling thread before the job is added.
        if (DeviceConfig.getInstance() != null && ConfigManager.getInstance().isLogEnabled()) {
            JobManager jobManager = JobQueueProvider.getJobManager(Garrevo.applicationContext);
            if (jobManager != null)
                jobManager.addJobInBackground(new NetworkLogJob(level.toString(), event, buildMeta(metaData)));
        }
    }

    /**
     * toString returns the lowercase value, for example ERROR gives "error", and log sends that as
     * the job's category. name() still gives the uppercase constant.
     */
    public enum LogLevel {
        DEBUG("debug"),
        VERBOSE("verbose"),
        WARN("warn"),
        ERROR("error");

        private final String value;

        LogLevel(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
