package app.textinput;

import android.view.KeyEvent;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {

	public final InputDialog dialog;


	public DoneActionListener(InputDialog inputDialog) {
		this.dialog = inputDialog;
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

		// Action id 6 is EditorInfo.IME_ACTION_DONE. Other actions return false so the default
		// handling runs.
		if (i != 6) {
			return false;
		}

		InputDialog.submit(this.dialog);
		return true;
	}

}
