/*
 * Holds one mutable int, starting at 0, that can be shared by reference.
 */
package app.mailbox.binding;

public class IntHolder {
    public int value;
}
