/*
 * Redo handler for the edit history: in mode 0 it moves the newest entry from each of the four
 * parallel redo lists onto the matching undo list, re-enables undo and redraws the canvas.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkRedoListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        try {
            // In any other mode the click does nothing.
            if (activity.mode == 0) {
                activity.isEdited = false;
                int size = activity.redoPaths.size();
                if (size != 0) {
                    // Taking the last entry disables redo; with two entries, the first click
                    // leaves it on and the second turns it off.
                    if (size == 1) {
                        activity.redoButton.setEnabled(false);
                    }
                    // Move the last entry of every redo list back onto its undo list
                    activity.undoModes.add(activity.redoModes.remove(size - 1));
                    // All four lists are indexed with the size of redoPaths, so they must stay the
                    // same length or a remove throws and is caught below.
                    activity.undoPaths.add(activity.redoPaths.remove(size - 1));
                    activity.undoSizes.add(activity.redoSizes.remove(size - 1));
                    activity.undoPoints.add(activity.redoPoints.remove(size - 1));
                    if (!activity.undoButton.isEnabled()) {
                        activity.undoButton.setEnabled(true);
                    }
                    // The redraw runs only after all four lists have moved, so it sees a
                    // consistent history.
                    activity.updateCanvas(false);
                }
            }
        } catch (Exception exca) {
            exca.printStackTrace();
        }
    }

    public MainWorkRedoListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
