package app.core.base.common.config;

/**
 * Values set at run time that ApiClient and InvoiceApi read.
 */
public class AppConstants {
    /**
     * Server address chosen in ServiceSettingActivity; when non-empty it replaces the provider's
     * base URL for every request.
     */
    public static String customBaseUrl = "";

    /**
     * Group sent with recognition requests.
     */
    public static String groupType = "ALL";
}
