/*
 * Sends the sticker's delete, select and bring-to-front taps to OperationListener instead of the
 * base StickerListener. Duplicate taps are not overridden here, so they still go through the base
 * listener.
 */
package app.textinput;

import android.content.Context;

/**
 * The text screen's sticker: an EditableSticker whose events go to its own listener.
 */
public class EditTextStickerView extends EditableSticker {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(EditTextStickerView editTextStickerView);

        void onTop(EditTextStickerView editTextStickerView);
    }

    public OperationListener operationListener;

    public EditTextStickerView(Context context) {
        super(context);
    }

    /**
     * Overloads the base method of the same name with a different listener type, so the two
     * listeners are set separately.
     */
    public void setOperationListener(OperationListener l) {
        operationListener = l;
    }

    @Override
    public void deleteTapped() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    public void selectTapped() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }

    @Override
    public void topTapped() {
        // The base call raises the view first, so onTop hears about a sticker that is already in
        // front.
        super.topTapped();
        if (operationListener != null) {
            operationListener.onTop(this);
        }
    }
}
