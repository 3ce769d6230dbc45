/*
 * Creates six form fields, each pairing a label with a key, and fills each field's value from a
 * map. buildFields, and getFields which only delegates to it, pass the new list through
 * fillValues, which asks resolveValue for each field's value.
 */
package app.invoice.form;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InvoiceFormBuilder {

  /**
   * Copies into an ArrayList so the returned list is resizable, unlike the fixed-size list
   * Arrays.asList returns.
   */
  public static List<FormField> asList(FormField... item) {
    return new ArrayList<FormField>(Arrays.asList(item));
  }

  /**
   * Sets values on the given fields in place and returns that same list, not a copy.
   */
  private static List<FormField> fillValues(List<FormField> formFields, Map<String, Object> values) {
    for (FormField field : formFields) {
      field.setValue(resolveValue(field, values));
    }
    return formFields;

  }

  public static List<FormField> buildFields(Map<String, Object> values) {
    List<FormField> formFields = new ArrayList<FormField>();

    return  fillValues(
        asList(
            new FormField("\u4f01\u4e1a\u540d\u79f0", "name"),
            new FormField("\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7", "taxCode"),
            new FormField("\u6ce8\u518c\u5730\u5740", "registerAddress"),
            new FormField("\u6ce8\u518c\u7535\u8bdd", "phone"),
            new FormField("\u5f00\u6237\u94f6\u884c", "bank"),
            new FormField("\u94f6\u884c\u8d26\u53f7", "bankAccount")
        ), values
    );
  }

  public static List<FormField> getFields(Map<String, Object> values) {
    return buildFields(values);
  }

  private static Object resolveValue(FormField fieldInfo, Map<String, Object> values) {
    String fullKey = fieldInfo.getKey();
    // A null or empty key gives null, and so does a null values map, since it fails the instanceof
    // test. Keys without dots, as all six here are, resolve to values.get(key); for example
    // "taxCode" yields values.get("taxCode").
    if (TextUtils.isEmpty(fullKey)) {
      return null;
    }

    // Each dot-separated key part is looked up in the top-level map while the current result is a map.
    Object result = values;
    String[] paths = fullKey.split("\\.");
    for (String p : paths) {
      if (result instanceof Map) {
        result = values.get(p);
      }
    }
    return result;
  }

}
