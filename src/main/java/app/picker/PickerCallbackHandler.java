/*
 * Implements PickerContract.PickerCallback and keeps, in a final field, the PickerImageActivity it
 * was built with, adding no methods of its own.
 */
package app.picker;

import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;

import app.dialog.PickerContract;

public class PickerCallbackHandler implements PickerContract.PickerCallback {
	public final PickerImageActivity activity;


	public PickerCallbackHandler(PickerImageActivity activity) {
		this.activity = activity;
	}
}
