// Stand-in for the B4A runtime's keywords (Common), written for this project from its callers. The
// generated code reaches these through a null `__c` instance, so every member is static.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";

    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
    public static final B4AApplication Application = new B4AApplication();

    /** A resumable sub handed to the caller, who Waits For its "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- sizes ----

    private static DisplayMetrics metrics() {
        Context c = BA.applicationContext;
        return (c != null ? c.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * metrics().density);
    }

    private static Activity activityOf(BA ba) {
        if (ba == null)
            return null;
        if (ba.activity != null)
            return ba.activity;
        return ba.activityBA != null ? ba.activityBA.activity : null;
    }

    /** The current activity's content view size, or the display's before it is laid out. */
    private static int[] contentSize(BA ba) {
        Activity a = activityOf(ba);
        View content = a == null ? null : a.findViewById(android.R.id.content);
        if (content != null && content.getWidth() > 0 && content.getHeight() > 0)
            return new int[] {content.getWidth(), content.getHeight()};
        DisplayMetrics dm = a != null ? a.getResources().getDisplayMetrics() : metrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (contentSize(ba)[0] * percent / 100f);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (contentSize(ba)[1] * percent / 100f);
    }

    /** The device's display size in pixels and its density. */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba != null && ba.context != null ? ba.context.getResources().getDisplayMetrics() : metrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---- resumable subs and sub calls ----

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.sleep(ba, rs, ms);
    }

    /** A ResumableSubWrapper sender stands for the sub it wraps. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ResumableSubWrapper)
            sender = ((ResumableSubWrapper) sender).getObject();
        BA.waitFor(event, ba, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.completeResumable(rs, value);
    }

    /** The BA of a class instance or of a module (given by its class); null when not running. */
    private static BA targetBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        if (component instanceof Class)
            return BA.modules.get(((Class<?>) component).getName());
        return null;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSub(component, sub, arg);
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetBA(component);
        if (target == null)
            return null;
        return target.raiseEvent2(null, true, sub, false, args);
    }

    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object arg) {
        BA.post(() -> callSub(component, sub, arg), 0);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return BA.getLastException();
    }

    // ---- misc ----

    public static void LogImpl(String id, String message, int color) {
        System.out.println(message);
        Log.i("B4A", String.valueOf(message));
    }

    public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts an Intent (or an IntentWrapper's) or a module given by its class. */
    public static void StartActivity(BA ba, Object target) {
        Context c = ba.context != null ? ba.context : BA.applicationContext;
        if (target instanceof AbsObjectWrapper)
            target = ((AbsObjectWrapper<?>) target).getObject();
        Intent intent = target instanceof Intent ? (Intent) target : new Intent(c, (Class<?>) target);
        if (!(c instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.open(dir, fileName)) {
            bw.setObject(BitmapFactory.decodeStream(in));
        }
        return bw;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** The empty format (the only one used): numbers without a needless ".0", other values as strings. */
    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub, unlike B4A, which also applies formats such
        // as "date", "time", "xml" and number formats.
        if (value instanceof Number)
            return BA.NumberToString(((Number) value).doubleValue());
        return BA.ObjectToString(value);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /** A Map of the alternating keys and values. */
    public static anywheresoftware.b4a.objects.collections.Map createMap(Object[] keysAndValues) {
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Called in a loop on the main thread while a background task runs: lets it progress. */
    public static void DoEvents() {
        try {
            // This stub only sleeps 5 ms, unlike B4A's DoEvents, which processes the waiting
            // messages, so no queued UI event runs here.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
