package shared.invoice.app.ui.event;

/**
 * Asks the Me tab to fetch the user again.
 */
public class UserRefreshEvent {
}
