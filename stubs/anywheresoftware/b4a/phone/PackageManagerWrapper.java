// Stand-in for the B4A Phone library's PackageManagerWrapper, written for this project from its
// callers: the installed packages, from the application's PackageManager.
package anywheresoftware.b4a.phone;

import android.app.ActivityThread;
import android.content.pm.PackageInfo;

import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    /** The package names of the installed packages. */
    public List GetInstalledPackages() {
        List names = new List();
        names.Initialize();
        for (PackageInfo p : ActivityThread.currentApplication().getPackageManager().getInstalledPackages(0))
            names.Add(p.packageName);
        return names;
    }
}
