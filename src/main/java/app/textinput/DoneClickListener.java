/*
 * Click handler for the dialog's done button that routes the tap into InputDialog.submit.
 */
package app.textinput;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {
	public final InputDialog dialog;


	public DoneClickListener(InputDialog inputDialog) {
		this.dialog = inputDialog;
	}

	@Override
	public void onClick(View view) {
		InputDialog.submit(this.dialog);
	}
}
