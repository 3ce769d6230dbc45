/*
 * Empty class with no members; it binds nothing and holds no state.
 */
package app.login.binding;

public class PlaceholderBinder {}
