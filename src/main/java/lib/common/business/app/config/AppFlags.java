package lib.common.business.app.config;

/**
 * Codes of the server's invoice contract.
 */
public class AppFlags {
    /** Audit states of an invoice sent to the company. */
    public static final String AUDIT_STATE_SUBMIT = "SUBMIT";
    public static final String AUDIT_STATE_AUDIT = "AUDIT";
    public static final String AUDIT_STATE_REJECT = "REJECT";
    /** The audit state whose label the invoice rows show: waiting for review. */
    public static final String AUDIT_STATE_VISIBLE = AUDIT_STATE_SUBMIT;
    /** A VAT invoice type that can't be checked with the tax office. */
    public static final String TYPE_NO_CHECK = "VAT_ROLL";
}
