package app.invoice.form;

/**
 * One titled row of a form, valued from the map key it names.
 */
public class FormField {
    private final String title;
    private final String key;
    private Object value;

    public FormField(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The value as text, null when there is none. */
    public String getStringValue() {
        return value == null ? null : String.valueOf(value);
    }
}
