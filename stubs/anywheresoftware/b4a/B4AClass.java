// Stand-in for the B4A runtime's B4AClass, written for this project from its callers: the base of
// the app's class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity this instance lives in. */
        public BA getActivityBA() {
            return ba.activityBA != null ? ba.activityBA : ba;
        }
    }
}
