/*
 * Declares an empty class with no fields or methods.
 */
package ui.invoice.title.binding;

public class EmptyBinder {}
