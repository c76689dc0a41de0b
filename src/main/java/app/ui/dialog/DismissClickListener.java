/*
 * Dialog button listener whose onClick does nothing, so a press has no effect beyond the dialog's
 * own handling.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
