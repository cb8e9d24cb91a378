// Stand-in for the B4A runtime's RuntimePermissions, written for this project from its callers: the
// app's own external files folder, which needs no permission.
package anywheresoftware.b4a.objects;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class RuntimePermissions {
    /** The app's external files folder for the sub folder (created), or the internal files folder. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        Context c = ActivityThread.currentApplication();
        File dir = c.getExternalFilesDir(subFolder);
        if (dir == null)
            dir = new File(c.getFilesDir(), subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
