/*
 * Mutable pair of strings with public fields; either may be null.
 */
package app.login.binding;

public class KeyValuePair {
  public String key;
  public String value;
}
