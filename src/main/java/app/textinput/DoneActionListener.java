/*
 * Lets the keyboard's Done action on the dialog's input field submit the dialog, exactly as the
 * done button does.
 */
package app.textinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {

	public final InputDialog dialog;


	public DoneActionListener(InputDialog inputDialog) {
		this.dialog = inputDialog;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

		// Other actions return false so the default handling runs.
		if (actionId != EditorInfo.IME_ACTION_DONE) {
			return false;
		}

		InputDialog.submit(this.dialog);
		// Returning true marks the action as handled.
		return true;
	}

}
