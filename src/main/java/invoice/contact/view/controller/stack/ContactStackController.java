/*
 * Abstract base for stack-shaped controllers; it adds no members.
 */
package invoice.contact.view.controller.stack;

import invoice.contact.view.controller.ContactViewController;

public abstract class ContactStackController extends ContactViewController {
}
