package core.config;

/**
 * The server environment the app talks to; StartActivity switches it.
 */
public class ServerEnvironment {
    public static final int PRODUCTION = 0;
    public static final int PRE_RELEASE = 1;
    public static final int DEVELOPMENT = 2;
    public static final int TEST = 3;

    public static int current = PRODUCTION;

    public static void setCurrent(int environment) {
        current = environment;
    }
}
