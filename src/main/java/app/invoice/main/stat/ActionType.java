package app.invoice.main.stat;

/**
 * Event ids reported to the analytics service through BaseActivity.trackEvent.
 */
public class ActionType {
    public static final String COPY = "copy";
    public static final String SHARE = "share";
    public static final String CLICK_HELP = "click_help";
    public static final String CLICK_LOGOUT = "click_logout";
    public static final String FEEDBACK = "feedback";
}
