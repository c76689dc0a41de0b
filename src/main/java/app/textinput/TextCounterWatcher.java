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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // ASCII characters count as half a character toward the 33-character limit
        double d = 0.0d;
        for (int i4 = 0; i4 < charSequence.length(); i4++) {
            char charAt = charSequence.charAt(i4);
            // Chars 1 to 126 weigh 0.5. Char 0 and anything from 127 up weigh 1.
            d += (charAt <= 0 || charAt >= 127) ? 1.0d : 0.5d;
        }
        // Math.round rounds half up: "abc" weighs 1.5, rounds to 2 and shows 31. A negative result
        // means the text is over the limit.
        long round = 33 - Math.round(d);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(round);
        this.dialog.countView.setText(sb.toString());
    }
}
