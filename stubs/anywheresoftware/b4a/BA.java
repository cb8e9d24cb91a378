// Stand-in for the B4A runtime's BA class, written for this project from its callers: event and
// sub dispatch, resumable subs, background tasks and the conversions the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BA {
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** The BAs of the modules (activities, services), by class name: CallSub targets. */
    public static final HashMap<String, BA> modules = new HashMap<>();
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final HashSet<String> runningTasks = new HashSet<>();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static Exception lastException;
    /** The application context, set by each module BA: File, Toast and the keywords use it. */
    public static Context applicationContext;

    /** The process-wide BA, or null on it. */
    public BA processBA;
    /** The BA of the current activity. */
    public BA activityBA;
    public Context context;
    public Activity activity;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;

    /** A module's BA (an activity, or the process BA when processBA is null). */
    public BA(Context context, BA processBA, Object eventsTarget, String className) {
        this.context = context;
        this.processBA = processBA;
        this.eventsTarget = eventsTarget;
        if (context != null)
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            activityBA = this;
        }
        if (eventsTarget != null) {
            loadHtSubs(eventsTarget.getClass());
            modules.put(className, this);
        }
    }

    /** A class instance's BA: it shares the parent's context and activity. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.activityBA = parentBA.activityBA;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub, so callers never see shell (rapid debug) mode. The B4A
        // runtime can answer true when the app runs in that mode.
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * A resumable sub waiting for the event (and sender) resumes with the params; else the target's
     * callSub, else its sub of that name. Returns the sub's result.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        // allowDuringPause and throwErrorIfMissing are ignored in this stub. The event is raised
        // even while the activity is paused, and a missing sub just gives null. The B4A runtime
        // skips events during a pause unless they are allowed, and throws for a missing sub when
        // throwErrorIfMissing is true.
        event = event.toLowerCase(cul);
        Waiter w = takeWaiter(event, sender, eventsTarget);
        senderHolder.set(sender);
        try {
            if (w != null) {
                w.rs.resume(w.ba, params);
                return null;
            }
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null)
                return null;
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw toRuntime(e.getCause());
        } catch (Exception e) {
            throw toRuntime(e);
        }
    }

    private static RuntimeException toRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params), 0);
    }

    // ---- resumable subs ----

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private static final class Waiter {
        final String event;
        final Object sender;
        final BA ba;
        final ResumableSub rs;

        Waiter(String event, Object sender, BA ba, ResumableSub rs) {
            this.event = event;
            this.sender = sender;
            this.ba = ba;
            this.rs = rs;
        }
    }

    /** Registers rs to resume when the event is raised by the sender (any sender when null). */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        synchronized (waiters) {
            waiters.add(new Waiter(event.toLowerCase(cul), sender, ba, rs));
        }
    }

    private static Waiter takeWaiter(String event, Object sender, Object target) {
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
                Waiter w = it.next();
                if (!w.event.equals(event))
                    continue;
                boolean match = w.sender != null ? w.sender == sender : w.ba.eventsTarget == target;
                if (match) {
                    it.remove();
                    return w;
                }
            }
        }
        return null;
    }

    /** Raises "complete" with the value to whoever waits on rs, on the next turn of the loop. */
    public static void completeResumable(final ResumableSub rs, final Object value) {
        post(() -> {
            Waiter w = takeWaiter("complete", rs, null);
            if (w == null)
                return;
            senderHolder.set(rs);
            try {
                w.rs.resume(w.ba, new Object[] {value});
            } catch (Exception e) {
                throw toRuntime(e);
            }
        }, 0);
    }

    /** Resumes rs after ms milliseconds (0 = the next turn of the message loop). */
    public static void sleep(final BA ba, final ResumableSub rs, long ms) {
        post(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw toRuntime(e);
            }
        }, Math.max(0, ms));
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    // ---- background tasks ----

    private static String taskKey(Object container, int taskId) {
        return System.identityHashCode(container) + ":" + taskId;
    }

    public static void submitRunnable(final Runnable r, Object container, int taskId) {
        final String key = taskKey(container, taskId);
        synchronized (runningTasks) {
            runningTasks.add(key);
        }
        pool.submit(() -> {
            try {
                r.run();
            } finally {
                synchronized (runningTasks) {
                    runningTasks.remove(key);
                }
            }
        });
    }

    public static boolean isTaskRunning(Object container, int taskId) {
        synchronized (runningTasks) {
            return runningTasks.contains(taskKey(container, taskId));
        }
    }

    public static void printException(Throwable e, boolean fullTrace) {
        if (fullTrace)
            e.printStackTrace();
        else
            System.err.println(e);
    }

    // ---- conversions ----

    public static String ObjectToString(Object o) {
        return o == null ? "null" : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        return NumberToString((double) f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test == null ? values[i] == null : test.equals(values[i]))
                return i;
            if (test instanceof Number && values[i] instanceof Number
                    && ((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                return i;
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getEnumFromString(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** "[field=value, ...]" of the type's public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (sb.length() > 1)
                sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append(']').toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
    public @interface Hide {
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }
}
