// Stand-in for the B4A runtime's RuntimePermissions, written for this project from its callers: the
// app's own external files folder, which needs no permission.
package anywheresoftware.b4a.objects;

import android.app.ActivityThread;

import java.io.File;

public class RuntimePermissions {
    /** The app's external files folder for the sub folder (created). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // Without external storage this throws here; B4A's returns DirInternal instead.
        File dir = ActivityThread.currentApplication().getExternalFilesDir(subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
