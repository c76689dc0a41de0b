/*
 * Implements PickerContract.PickerDismissCallback and keeps, in a final field, the
 * PickerImageActivity it was built with, adding no methods of its own.
 */
package app.picker;

import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;

import app.dialog.PickerContract;

public class PickerDismissHandler implements PickerContract.PickerDismissCallback {
	public final PickerImageActivity activity;


	public PickerDismissHandler(PickerImageActivity activity) {
		this.activity = activity;
	}
}
