package shared.app.base.bus;

/**
 * Result of a WeChat payment, posted by WXPayEntryActivity: errCode is the SDK's (0 paid), and
 * callerClassName the screen that started the payment.
 */
public class PayEvent {
    public int type;
    public int errCode;
    public String callerClassName;

    public PayEvent(int type, int errCode, String callerClassName) {
        this.type = type;
        this.errCode = errCode;
        this.callerClassName = callerClassName;
    }
}
