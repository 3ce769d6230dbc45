package core.config;

import com.briletec.model.AppConfigInfo;

import storage.CacheUtils;

/**
 * Holds the app config from the server; it is kept in the cache so the next start has it before
 * the server answers.
 */
public class AppConfigManager {
    private static final String KEY = "app_config";
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfigInfo getConfig() {
        return (AppConfigInfo) CacheUtils.get(KEY, null);
    }

    public void setConfig(AppConfigInfo config) {
        CacheUtils.put(KEY, config);
    }
}
