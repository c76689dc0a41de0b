/*
 * Counts how many characters may still be typed and shows that number in the dialog's countView
 * after each edit. InputDialog.submit then reads it back, refusing negative values.
 */
package app.textinput;

import android.text.Editable;
import android.text.TextWatcher;

public class TextCounterWatcher implements TextWatcher {

    public final InputDialog dialog;


    public TextCounterWatcher(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // ASCII characters count as half a character toward the 33-character limit
        double weight = 0.0d;
        for (int index = 0; index < charSequence.length(); index++) {
            char c = charSequence.charAt(index);
            // Since char is unsigned, only NUL and codes from 127 up count as a whole character
            // here; codes 1 to 126 count as half.
            weight += (c <= 0 || c >= 127) ? 1.0d : 0.5d;
        }
        // Math.round rounds half up. For example, "abc" weighs 1.5, which rounds to 2, leaving 31.
        // Sixty-seven ASCII characters weigh 33.5, which rounds to 34, leaving -1, which submit
        // rejects.
        long remaining = 33 - Math.round(weight);
        this.dialog.countView.setText("" + remaining);
    }
}
