/*
 * Trims a decimal field's text after each edit. afterTextChanged splits the text at its first
 * point, cuts the whole part to intDigits and the fraction to decimals, and writes the result back
 * only when it differs. The write-back runs this watcher again, and that second pass, which finds
 * nothing to cut, is the one that calls the listener.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field within intDigits digits before the point and decimals after it; a leading
 * point becomes "0.". The listener hears the text once it is within the limits.
 */
public class DecimalLimitWatcher implements TextWatcher {
    private final EditText editText;
    private final int intDigits;
    private final int decimals;
    private final AfterTextListener listener;

    public interface AfterTextListener {
        void afterTextChanged(Editable s);
    }

    public DecimalLimitWatcher(EditText editText, int intDigits, int decimals, AfterTextListener listener) {
        this.editText = editText;
        this.intDigits = intDigits;
        this.decimals = decimals;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // With intDigits 4 and decimals 2, ".5" becomes "0.5", and "12345.678" is cut to "1234"
        // and "67", giving "1234.67".
        String limited = text.startsWith(".") ? "0" + text : text;
        int point = limited.indexOf('.');
        String whole = point < 0 ? limited : limited.substring(0, point);
        // null means the text has no point, so "12" never gains one; an empty fraction, as in
        // "12.", is kept as typed.
        String fraction = point < 0 ? null : limited.substring(point + 1);
        if (whole.length() > intDigits) whole = whole.substring(0, intDigits);
        if (fraction != null && fraction.length() > decimals) fraction = fraction.substring(0, decimals);
        limited = fraction == null ? whole : whole + "." + fraction;
        if (!limited.equals(text)) {
            s.replace(0, s.length(), limited);
            // After the replace the cursor goes to the end. Returning here keeps the listener from
            // hearing the untrimmed text, because the replace has already run this method again
            // with the trimmed text.
            editText.setSelection(s.length());
            return;
        }
        if (listener != null) listener.afterTextChanged(s);
    }
}
