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
    /** The same audit states under the detail's names; not sent to the company yet: CREATE. */
    public static final String AUDIT_STATE_UNSUBMITTED = "CREATE";
    public static final String AUDIT_STATE_SUBMITTED = AUDIT_STATE_SUBMIT;
    public static final String AUDIT_STATE_APPROVED = AUDIT_STATE_AUDIT;
    public static final String AUDIT_STATE_REJECTED = AUDIT_STATE_REJECT;
    /** The same audit states under the wallet's names. */
    public static final String INVOICE_STATUS_SUBMIT = AUDIT_STATE_SUBMIT;
    public static final String INVOICE_STATUS_AUDIT = AUDIT_STATE_AUDIT;
    public static final String INVOICE_STATUS_REJECT = AUDIT_STATE_REJECT;
    /** The electronic VAT invoice type: nothing on paper to check. */
    public static final String INVOICE_TYPE_ELECTRON = "VAT_ELECTRONIC";
    /** A VAT invoice type that can't be checked with the tax office. */
    public static final String TYPE_NO_CHECK = "VAT_ROLL";
    /** A checked type that can't be checked again (re-verification). */
    public static final String TYPE_WITHOUT_REVERIFY = TYPE_NO_CHECK;

    /** Invoice types (InvoiceInfo.type); the form of each type is in InvoiceFormBuilder. */
    public static final String TYPE_VAT_SPECIAL = "VAT_SPECIAL";
    public static final String TYPE_VAT_NORMAL = "VAT_NORMAL";
    public static final String TYPE_VAT_ELECTRONIC = "VAT_ELECTRONIC";
    public static final String TYPE_VAT_ELECTRONIC_SPECIAL = "VAT_ELECTRONIC_SPECIAL";
    public static final String TYPE_VAT_ROLL = TYPE_NO_CHECK;
    public static final String TYPE_VAT_TOLL = "VAT_TOLL";
    public static final String TYPE_VEHICLE_SALES = "MOTOR_VEHICLE";
    public static final String TYPE_USED_CAR = "SECOND_HAND_CAR";
    public static final String TYPE_TOLL = "ROAD_TOLL";
    public static final String TYPE_TRAIN = "TRAIN";
    public static final String TYPE_TAXI = "TAXI";
    public static final String TYPE_FLIGHT = "AIR";
    public static final String TYPE_QUOTA = "QUOTA";
    public static final String TYPE_RECEIPT = "RECEIPT";
    public static final String TYPE_OTHER = "OTHER";
    /** A picture in which nothing was recognised. */
    public static final String TYPE_UNRECOGNIZED = "UNRECOGNIZED";
    public static final String PAPER_VAT = TYPE_VAT_SPECIAL;
    public static final String GENERAL_VAT = TYPE_VAT_NORMAL;
    public static final String ELECTRONIC_VAT = TYPE_VAT_ELECTRONIC;
    public static final String ROLL_VAT = TYPE_VAT_ROLL;
    public static final String VAT_OTHER = TYPE_VAT_ELECTRONIC_SPECIAL;
    public static final String VAT_UNIT_PRICE = "VAT_UNIT_PRICE";
    public static final String VAT_DETAIL = "VAT_DETAIL";
    public static final String VAT_CHECK = TYPE_VAT_TOLL;
    public static final String VAT_SIMPLE = TYPE_RECEIPT;
    public static final String MOTOR_VEHICLE = TYPE_VEHICLE_SALES;
    public static final String SECOND_HAND_CAR = TYPE_USED_CAR;
    public static final String ROAD_TOLL = TYPE_TOLL;
    public static final String TRAIN_TICKET = TYPE_TRAIN;
    public static final String TAXI_TICKET = TYPE_TAXI;
    public static final String AIR_TICKET = TYPE_FLIGHT;
    public static final String BUS_TICKET = "BUS";
    public static final String AREA_ONLY = TYPE_QUOTA;
    /** Types whose data come from the tax office's check (shown as such when edited). */
    public static final String TYPE_VERIFY_1 = TYPE_VAT_SPECIAL;
    public static final String TYPE_VERIFY_2 = TYPE_VAT_NORMAL;
    public static final String TYPE_VERIFY_3 = TYPE_VAT_ELECTRONIC;
    public static final String TYPE_VERIFY_4 = TYPE_VAT_ELECTRONIC_SPECIAL;
    public static final String TYPE_VERIFY_5 = TYPE_VAT_ROLL;
    public static final String TYPE_VERIFY_6 = TYPE_VAT_TOLL;
    public static final String TYPE_VERIFY_7 = TYPE_VEHICLE_SALES;
    public static final String TYPE_VERIFY_8 = TYPE_USED_CAR;
    /** Entry states of a captured invoice: recognised, confirmed, in need of manual entry, already in the wallet. */
    public static final String ENTRY_STATUS_PENDING = "PENDING";
    /** The detail's names: captured but not confirmed (to be saved), booked in the accounts (no longer editable). */
    public static final String ENTRY_STATUS_NEW = ENTRY_STATUS_PENDING;
    public static final String ENTRY_STATUS_BOOKED = "BOOKED";
    public static final String STATUS_VERIFIED = "VERIFIED";
    public static final String STATUS_INPUT_ERROR = "INPUT_ERROR";
    public static final String STATUS_JOINED = "JOINED";
    /** Kinds of the fields of the attribution form (FormDataJsonBean.type). */
    public static final String INPUT_FIELD = "input";
    public static final String INPUT_FIELD_SECONDARY = "textarea";
    public static final String DATE_FIELD = "date";
    public static final String TYPE_USER = "user";
    public static final String TYPE_BILL_TYPE = "billType";
    public static final String TYPE_DEPARTMENT = "department";
    public static final String SELECT_FIELD = TYPE_USER;
    public static final String SELECT_FIELD_SECONDARY = TYPE_BILL_TYPE;
    public static final String SELECT_FIELD_TERTIARY = TYPE_DEPARTMENT;
}
