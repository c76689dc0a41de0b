/*
 * Confirm action of the discard-progress dialog: it clears the edit history, draws the original
 * image onto the working canvas, replaces the edited bitmap with a fresh mutable copy of the
 * original and disables undo and redo.
 */
package app.listeners;

import android.content.DialogInterface;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkApplyListener implements DialogInterface.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
         activity.resetHistory();
        activity.canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
        if (activity.editedBitmap != null) {
            // The old edited bitmap is recycled before replacement so its pixel memory is freed at
            // once.
            activity.editedBitmap.recycle();
            activity.editedBitmap = null;
        }
        // Passing true gives a mutable copy, with the original's pixel config, that later edits
        // can draw on.
        activity.editedBitmap = activity.originalBitmap.copy( activity.originalBitmap.getConfig(), true);
        activity.touchImageView.invalidate();
        activity.undoButton.setEnabled(false);
        activity.redoButton.setEnabled(false);
        // Clearing isEdited marks the work as matching the original again.
        activity.isEdited = false;
    }

    public MainWorkApplyListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
