// Stand-in for B4A's AdMob ConsentManager, written for this project from its callers (natives,
// listitems): this app never asks for consent, so the state stays unknown.
package anywheresoftware.b4a.admobwrapper;

public class ConsentManager {
    public static final String STATE_UNKNOWN = "UNKNOWN";
    public static final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";

    public String getConsentState() {
        return STATE_UNKNOWN;
    }
}
