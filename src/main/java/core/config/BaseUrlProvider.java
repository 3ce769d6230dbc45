package core.config;

import android.text.TextUtils;

import app.core.base.common.config.AppConstants;
import storage.CacheUtils;

/**
 * Base URL of the API for the current ServerEnvironment, and the paths of the web pages.
 */
public class BaseUrlProvider {
    private static final String[] API_URLS = {
            "https://api.invoice.example/",
            "https://pre.invoice.example/",
            "https://dev.invoice.example/",
            "https://test.invoice.example/"};
    /** Key under which ServiceSettingActivity keeps the custom server address. */
    public static final String CUSTOM_BASE_URL_KEY = "custom_base_url";

    public static boolean serverSwitchEnabled = false;
    public static final String DEFAULT_DOMAIN = "https://www.invoice.example";
    public static final String PROTOCOL_PATH = "/agreement.html";
    public static final String privacyPath = "/privacy.html";
    public static final String HELP_PATH = "/help.html";
    public static final String ABOUT_PATH = "/about.html";
    public static final String AUTH_CODE_GUIDE_URL = DEFAULT_DOMAIN + "/mail-auth-guide.html";
    public static final String AGREEMENT_URL = DEFAULT_DOMAIN + "/mail-agreement.html";

    private static String baseUrl = API_URLS[ServerEnvironment.PRODUCTION];

    /**
     * Reads the environment and the custom server address kept from an earlier start.
     */
    public static void init() {
        String custom = (String) CacheUtils.get(CUSTOM_BASE_URL_KEY, "");
        AppConstants.customBaseUrl = TextUtils.isEmpty(custom) ? "" : custom;
        refreshBaseUrl();
    }

    public static void refreshBaseUrl() {
        baseUrl = API_URLS[ServerEnvironment.current];
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
