/*
 * Text entry dialog with a live count of the characters left. On each edit TextCounterWatcher
 * writes the remaining count into countView. Both the keyboard's Done action and the done button
 * call submit, which reads that count, closes the dialog and passes the text to listener. The
 * keyboard is raised after show and hidden on dismiss.
 */
package app.textinput;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.EditTextActivity;

public class InputDialog extends Dialog {

    /**
     * Receives the entered text, with an empty string standing in for empty input.
     */
    public interface OnSubmitListener {
        void onSubmit(String text);
    }

    public Context context;
    public EditText inputField;
    public OnSubmitListener listener;

    public TextView countView;
    public TextView doneButton;


    public InputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        setContentView(R.layout.view_input_dialog);
        this.doneButton = findViewById(R.id.tv_action_done);
        this.inputField = findViewById(R.id.et_bubble_input);
        this.countView  =  findViewById(R.id.tv_show_count);
        // Wiring the watcher here keeps countView current before either submit path can read it.
        this.inputField.addTextChangedListener(new TextCounterWatcher(this));
        this.inputField.setOnEditorActionListener(new DoneActionListener(this));
        this.doneButton.setOnClickListener(new DoneClickListener(this));
    }

    public static void submit(InputDialog dialog) {
        // A negative count means the text is over the limit, so a toast is shown and the dialog
        // stays open with its text kept.
        if (Integer.valueOf(dialog.countView.getText().toString()).intValue() < 0) {
            Toast.makeText(dialog.context, dialog.context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed, which also hides the keyboard, before the listener runs.
        dialog.dismiss();
        if (dialog.listener != null) {
            String text = "";
            if (!TextUtils.isEmpty(dialog.inputField.getText())) {
                text = dialog.inputField.getText().toString();
            }
            // The listener is cast to EditTextActivity.TextInputListener, so any other
            // OnSubmitListener set on this dialog fails at this cast with a ClassCastException.
            OnSubmitListener castListener = (EditTextActivity.TextInputListener) dialog.listener;
            castListener.onSubmit(text);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((InputMethodManager) this.inputField.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // Opens the keyboard 500 ms after show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) InputDialog.this.inputField.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }
}
