/*
 * An empty class with no fields or methods.
 */
package app.main.binding;

public class MainPlaceholderTwo {
}
