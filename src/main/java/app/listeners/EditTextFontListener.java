/*
 * Click handler for one font tile: it builds an asset path from the tile's index, loads that
 * typeface and sets it on the activity's text view.
 */
package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;

import com.sa.cutcut.background.changer.activity.EditTextActivity;

public class EditTextFontListener implements View.OnClickListener {
    public final EditTextActivity.FontAdapter adapter;
    public final int index;

    @Override
    public void onClick(View view) {
        EditTextActivity editor = adapter.activity;
        AssetManager assets = adapter.activity.getAssets();
        // The first two fonts are TrueType, the rest OpenType
        String fontPath = "fonts/font_ori_" + this.index + ((this.index == 0 || this.index == 1) ? ".ttf" : ".otf");
        // Index 1 loads fonts/font_ori_1.ttf and index 5 loads fonts/font_ori_5.otf; each index
        // the adapter uses needs a matching asset file.
        editor.textView.setTypeface(Typeface.createFromAsset(assets, fontPath));
    }

    public EditTextFontListener(EditTextActivity.FontAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }
}
