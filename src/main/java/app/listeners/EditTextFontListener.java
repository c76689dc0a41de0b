package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;

import com.sa.cutcut.background.changer.activity.EditTextActivity;

/**
 * Applies a numbered font asset to the preview.
 */
public class EditTextFontListener implements View.OnClickListener {
    public final EditTextActivity.FontAdapter view_this;
    public final int index;

    @Override
    public void onClick(View view) {
        EditTextActivity.FontAdapter fontAdapter = view_this;
        EditTextActivity editor = fontAdapter.activity;
        AssetManager assets = fontAdapter.activity.getAssets();
        StringBuilder sb = new StringBuilder("fonts/font_ori_");
        sb.append(this.index);
        // The first two fonts are TrueType, the rest OpenType
        sb.append(((this.index == 0 || this.index == 1) ? ".ttf" : ".otf"));
        editor.textView.setTypeface(Typeface.createFromAsset(assets, sb.toString()));
    }

    public EditTextFontListener(EditTextActivity.FontAdapter view_this, int index) {
        this.view_this = view_this;
        this.index = index;
    }
}
