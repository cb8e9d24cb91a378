// Stand-in for the Garrevo SDK's ConfigManager, written for this project from its callers: the
// SDK's switches, read from its settings.
package me.garrevo.android.sdk.core.config;

import me.garrevo.android.sdk.core.Garrevo;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public boolean isLogEnabled() {
        return Garrevo.preferences().getBoolean("logEnabled", false);
    }
}
