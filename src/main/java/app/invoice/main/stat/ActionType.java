package app.invoice.main.stat;

/**
 * Event ids reported to the analytics service through BaseActivity.trackEvent.
 */
public class ActionType {
    public static final String COPY = "copy";
    public static final String SHARE = "share";
    public static final String TAKE_PICTURE = "take_picture";
    public static final String SINGLE_SHOOT = "single_shoot";
    public static final String SERIAL_SHOOT = "serial_shoot";
    public static final String MANUAL_INPUT = "manual_input";
    public static final String ACTION_QUERY = "input_query";
    public static final String INPUT_CHECK = "input_check";
    public static final String ACTION_POST = "invoice_post";
    public static final String ACTION_DELETE = "invoice_delete";
    public static final String ATTRIBUTION_FINISHED = "attribution_finished";
}
