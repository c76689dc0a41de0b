/*
 * Click handler that asks before discarding edits: it shows a warning dialog whose No button
 * closes it through MainWorkCancelListener and whose Yes button resets the work through
 * MainWorkApplyListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkLostProgressListener implements View.OnClickListener {
     public final MainWorkActivity activity;
    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Warning!");
        alertDialogBuilder.setMessage("Progress will be lost. Are you sure?");
        alertDialogBuilder.setNeutralButton("No", new MainWorkCancelListener(activity));
        // Both listeners get this same activity, so the reset acts on the canvas and history
        // behind the current screen.
        alertDialogBuilder.setNegativeButton("Yes", new MainWorkApplyListener(activity));
        alertDialogBuilder.show();
    }

    public MainWorkLostProgressListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
