/*
 * String constants, one per tracked user action, so every screen sends the same id for the same
 * action. The string value, not the field name, is what gets sent, so changing a value sends a
 * different id, while renaming a field changes nothing outside the code.
 */
package app.invoice.main.stat;

/**
 * Analytics event ids handed to trackEvent of the screens (Umeng custom events).
 */
public class ActionType {
    /**
     * Each value is its field name in lower case, so an id seen in the data leads straight back to
     * its constant.
     */
    public static final String SERIAL_SHOOT = "serial_shoot";
    public static final String SINGLE_SHOOT = "single_shoot";
    public static final String TAKE_PICTURE = "take_picture";
    public static final String MANUAL_INPUT = "manual_input";
    public static final String ACTION_QUERY = "action_query";
    public static final String ACTION_DELETE = "action_delete";
    public static final String ACTION_POST = "action_post";
    public static final String INPUT_CHECK = "input_check";
    public static final String DELETE_INVOICE = "delete_invoice";
    public static final String COPY = "copy";
    public static final String SHARE = "share";
    public static final String CHECK_RECORD = "check_record";
    public static final String PASSENGER_INVOICE = "passenger_invoice";
    public static final String FEEDBACK = "feedback";
    public static final String CLICK_HELP = "click_help";
    public static final String CLICK_LOGOUT = "click_logout";
    public static final String OCR_RESULT_DELETE = "ocr_result_delete";
    public static final String OCR_RESULT_POST = "ocr_result_post";
    public static final String FILTER_MENU_CLICK = "filter_menu_click";
    public static final String INVOICE_ITEM_CLICK = "invoice_item_click";
    public static final String ATTRIBUTION_FINISHED = "attribution_finished";
    public static final String SWITCH_COMPANY = "switch_company";
    public static final String CHECK_VERSION = "check_version";
    public static final String CALL_PHONE = "call_phone";
    public static final String MY_INFO = "my_info";
}
