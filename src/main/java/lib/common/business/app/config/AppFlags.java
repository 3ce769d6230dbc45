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
    /** The same audit states under the wallet's names. */
    public static final String INVOICE_STATUS_SUBMIT = AUDIT_STATE_SUBMIT;
    public static final String INVOICE_STATUS_AUDIT = AUDIT_STATE_AUDIT;
    public static final String INVOICE_STATUS_REJECT = AUDIT_STATE_REJECT;
    /** The electronic VAT invoice type: nothing on paper to check. */
    public static final String INVOICE_TYPE_ELECTRON = "VAT_ELECTRONIC";
    /** A VAT invoice type that can't be checked with the tax office. */
    public static final String TYPE_NO_CHECK = "VAT_ROLL";
}
