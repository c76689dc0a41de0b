/*
 * Declares two empty nested callback interfaces, one for picking and one for dismissal.
 */
package app.dialog;

/**
 * The picker screen's callbacks; its handlers add no methods.
 */
public interface PickerContract {
    interface PickerCallback {
    }

    interface PickerDismissCallback {
    }
}
