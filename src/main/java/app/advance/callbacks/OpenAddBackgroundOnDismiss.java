/*
 * Starts the add-background screen from the edit activity whenever a dialog carrying this listener
 * is dismissed, whether by a button, the back key or code.
 */
package app.advance.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;
import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

public class OpenAddBackgroundOnDismiss implements DialogInterface.OnDismissListener {
    public final AdvanceEditActivity activity;

    public OpenAddBackgroundOnDismiss(AdvanceEditActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.startActivity(new Intent(activity, AddBackgroundActivity.class));
    }
}
