/*
 * Fixed build settings exposed as public static constants; because they are final primitives and
 * strings, code that reads them gets the values inlined at compile time.
 */
package app.config;

public final class AppConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.briletec.invoice";
    public static final String buildType = "release";
    public static final String channel = "GooglePlay";
    public static final int versionCode = 25;
    public static final String versionName = "2.3.6";
    public static final boolean offlineMode = false;
    public static final String buildTime = "2022/05/10 14:38:30";
}
