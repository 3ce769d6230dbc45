package invoice.contact.view.controller;

/**
 * View Controller
 */
public abstract class ContactViewController {
}
