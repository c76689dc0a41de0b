/*
 * Undo handler for the edit history: in mode 0 it moves the newest entry from each of the four
 * parallel undo lists onto the matching redo list, re-enables redo and redraws the canvas.
 */
package app.listeners;

import android.view.View;

import com.sa.cutcut.background.changer.activity.MainWorkActivity;

public class MainWorkUndoListener implements View.OnClickListener {
    public final MainWorkActivity activity;

    @Override
    public void onClick(View view) {
        int i = 0;
        try {
            // In any other mode the click does nothing.
            if (activity.mode == 0) {
                activity.isEdited = false;
                int size = activity.undoPaths.size();
                if (size != 0) {
                    // Taking the last entry disables undo; with one entry left, this click empties
                    // the list and turns the button off.
                    if (size == 1) {
                        activity.undoButton.setEnabled(false);
                    }
                    // Move the last entry of every undo list onto its redo list
                    while (i < 1) {
                        // With i starting at 0 the loop body runs exactly once, so one entry moves
                        // per click; every list is indexed with the size of undoPaths, so they
                        // must stay the same length.
                        activity.redoModes.add(activity.undoModes.remove(size - 1));
                        activity.redoPaths.add(activity.undoPaths.remove(size - 1));
                        activity.redoSizes.add(activity.undoSizes.remove(size - 1));
                        activity.redoPoints.add(activity.undoPoints.remove(size - 1));
                        i++;
                    }
                    if (!activity.redoButton.isEnabled()) {
                        activity.redoButton.setEnabled(true);
                    }
                    // The redraw runs only after all four lists have moved; exceptions are printed
                    // and swallowed.
                    activity.updateCanvas(false);
                }
            }
        } catch (Exception exca) {
            exca.printStackTrace();
        }
    }

    public MainWorkUndoListener(MainWorkActivity activity) {
        this.activity = activity;
    }
}
