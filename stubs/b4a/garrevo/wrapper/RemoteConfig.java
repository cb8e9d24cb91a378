// Stand-in for the Garrevo remote-config wrapper, written for this project from its callers
// (remote): no remote values are fetched here, so every key reads as the default it is given.
package b4a.garrevo.wrapper;

public class RemoteConfig {
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
