/*
 * Builds a full-screen editor in code where the user types a caption, styles it and places
 * pictures on it, then saves the composed area as a PNG. onCreate sizes its views from the static
 * screenWidth and screenHeight. It wires seek bars, dialogs and an input field that all write
 * straight into one shared textView inside layoutView. Gallery and camera buttons start activities
 * whose results onActivityResult decodes, frames with addBorder and hands to addSticker, which
 * keeps selectedTextSticker pointing at the one sticker in edit mode. Share and Done capture
 * layoutView with captureView and pass the bitmap to SaveTextTask, which writes the file off the
 * main thread and then either opens a share chooser or finishes the activity.
 */
package com.sa.cutcut.background.changer.activity;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.EditTextColorListener;
import app.listeners.EditTextFontListener;
import app.listeners.EditTextScanClient;
import app.listeners.EditTextShadowColorListener;
import app.textinput.EditTextStickerView;
import app.textinput.InputDialog;
import app.textinput.StickerView;

import com.sa.cutcut.background.changer.R;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EditTextActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together, with request code 1, when write access is
     * missing at startup.
     */
    public static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Pixel size of the default display, written in onCreate before any view is placed; being
     * static, the values outlive the instance and always reflect the most recently created
     * activity.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static StickerView selectedSticker;
    /**
     * The sticker currently in edit mode; addSticker replaces it, and the frame image click and
     * the Share button take it out of edit mode, the latter just before layoutView is captured.
     */
    public static EditTextStickerView selectedTextSticker;
    public Button colorButton;
    /**
     * Holds the caption text view and every sticker; it is the area captureView turns into the
     * saved image, sized screenWidth by three quarters of screenWidth.
     */
    public FrameLayout layoutView;
    /**
     * Gets a frame asset in onCreate and is given the blurred picture when request code 3 returns.
     */
    public ImageView frameImage;
    public Button galleryButton;
    public LinearLayout redLayout;
    public LinearLayout inputLayout;
    public InputDialog inputDialog;
    /**
     * Every sticker created by addSticker, in creation order.
     */
    public ArrayList<View> stickerViews;
    public MediaScannerConnection mediaScanner;
    public ProgressDialog progressDialog;
    public Button placeholderButton;
    /**
     * File path found by getRealPathFromUri for the most recent picked picture, or null when the
     * content resolver gave no path.
     */
    public String selectedImagePath = null;
    public Button gravityButton = null;
    public Button cameraButton = null;
    public Button saveButton = null;
    public Button doneButton = null;
    /**
     * Starting colour for both the text colour and the shadow colour dialogs.
     */
    public int textColor = -5491902;
    public ImageView backgroundImage = null;
    public RelativeLayout rootLayout = null;
    public LinearLayout topLayout = null;
    /**
     * Set by SaveTextTask on its background thread; an empty string means the last save failed,
     * which onPostExecute checks.
     */
    public String savedImagePath = "";
    public TextView sizeLabel = null;
    public TextView shadowLabel = null;
    public TextView shadowXLabel = null;
    public TextView shadowYLabel = null;
    public TextView textView = null;
    /**
     * Colour, radius and offsets are kept as fields because each shadow seek bar changes one of
     * them and then re-applies all four through setShadowLayer.
     */
    public int shadowColor = Color.BLACK;
    public int shadowDx = 5;
    public int shadowDy = 5;
    public int shadowRadius = 3;
    public Button shadowButton = null;

    /**
     * Decodes an image from the app's assets; returns null when the asset cannot be opened or the
     * data is not a decodable image, and an opened stream is closed by try-with-resources either
     * way.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (IOException unused) {
            return bitmap;
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out: Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap captureView(View view) {
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(capture);
        Drawable background = view.getBackground();
        // The background drawable is painted first, or white when the view has none. For
        // layoutView, setBackgroundColor(0) in onCreate gives it a transparent colour drawable, so
        // the first branch runs and uncovered pixels stay transparent.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // view.draw paints the view together with its children, so the whole subtree, stickers
        // included, lands in the bitmap.
        view.draw(canvas);
        return capture;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the activity is torn down; the call is
        // only a hint.
        System.gc();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this pair stays ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_edit_text);
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: onCreate carries on building the screen without waiting
            // for the user's answer.
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        this.rootLayout.setBackgroundColor(Color.parseColor("#ff8e8e8e"));
        // Chooses the frame asset by the number_frame extra, defaulting to 0.
        int frameNumber = getIntent().getIntExtra("number_frame", 0);
        this.frameImage = new ImageView(this);
        // Default frame image; it stays in place when the switch below finds no case.
        this.frameImage.setImageBitmap(loadAssetBitmap(this, "Background/background_1.png"));
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // These pixel values feed every size and position computed from here on, so they have to
        // be set before any view is placed.
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        this.topLayout = new LinearLayout(this);
        // (screenWidth * 16) / 16 equals screenWidth, so the layout is square.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(screenWidth, (screenWidth * 16) / 16);
        this.topLayout.setX(0.0f);
        // Example: on a 1080 by 1920 screen the square sits 384 pixels from the top.
        this.topLayout.setY(screenHeight / 5);
        this.topLayout.setLayoutParams(layoutParams);
        this.topLayout.setBackgroundColor(0);
        // Values 1 and 2 both load f1_1; from 3 up to 51, case n loads f1_(n-1), so 10 loads f1_9
        // and 51 loads f1_50. Zero or any value outside 1 to 51 keeps background_1.png.
        switch (frameNumber) {
            case 1:
            case 2:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_1.png"));
                break;
            case 3:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_2.png"));
                break;
            case 4:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_3.png"));
                break;
            case 5:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_4.png"));
                break;
            case 6:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_5.png"));
                break;
            case 7:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_6.png"));
                break;
            case 8:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_7.png"));
                break;
            case 9:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_8.png"));
                break;
            case 10:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_9.png"));
                break;
            case 11:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_10.png"));
                break;
            case 12:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_11.png"));
                break;
            case 13:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_12.png"));
                break;
            case 14:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_13.png"));
                break;
            case 15:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_14.png"));
                break;
            case 16:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_15.png"));
                break;
            case 17:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_16.png"));
                break;
            case 18:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_17.png"));
                break;
            case 19:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_18.png"));
                break;
            case 20:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_19.png"));
                break;
            case 21:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_20.png"));
                break;
            case 22:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_21.png"));
                break;
            case 23:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_22.png"));
                break;
            case 24:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_23.png"));
                break;
            case 25:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_24.png"));
                break;
            case 26:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_25.png"));
                break;
            case 27:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_26.png"));
                break;
            case 28:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_27.png"));
                break;
            case 29:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_28.png"));
                break;
            case 30:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_29.png"));
                break;
            case 31:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_30.png"));
                break;
            case 32:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_31.png"));
                break;
            case 33:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_32.png"));
                break;
            case 34:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_33.png"));
                break;
            case 35:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_34.png"));
                break;
            case 36:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_35.png"));
                break;
            case 37:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_36.png"));
                break;
            case 38:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_37.png"));
                break;
            case 39:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_38.png"));
                break;
            case 40:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_39.png"));
                break;
            case 41:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_40.png"));
                break;
            case 42:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_41.png"));
                break;
            case 43:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_42.png"));
                break;
            case 44:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_43.png"));
                break;
            case 45:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_44.png"));
                break;
            case 46:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_45.png"));
                break;
            case 47:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_46.png"));
                break;
            case 48:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_47.png"));
                break;
            case 49:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_48.png"));
                break;
            case 50:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_49.png"));
                break;
            case 51:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_50.png"));
                break;
        }
        // A square red layout at the origin, screenWidth on each side.
        this.redLayout = new LinearLayout(this);
        ActionBar.LayoutParams redLayoutParams = new ActionBar.LayoutParams(screenWidth, (screenWidth * 16) / 16);
        this.redLayout.setX(0.0f);
        this.redLayout.setY(0.0f);
        this.redLayout.setLayoutParams(redLayoutParams);
        this.redLayout.setBackgroundColor(Color.parseColor("#F44336"));
        this.layoutView = (FrameLayout) findViewById(R.id.layout_view);
        this.layoutView.setY(0.0f);
        this.layoutView.setX(0.0f);
        // layoutView is screenWidth wide and three quarters as tall: 1080 by 810 on a
        // 1080-pixel-wide screen.
        this.layoutView.getLayoutParams().width = screenWidth;
        this.layoutView.getLayoutParams().height = (screenWidth * 3) / 4;
        this.layoutView.setBackgroundColor(0);
        // Tapping the frame image takes the selected sticker out of edit mode; with no sticker
        // selected yet the tap does nothing.
        this.frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditTextActivity.selectedTextSticker != null) {
                    EditTextActivity.selectedTextSticker.setInEdit(false);
                }
            }
        });
        this.backgroundImage = new ImageView(this);
        this.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ActionBar.LayoutParams backgroundParams = new ActionBar.LayoutParams(screenWidth, screenWidth);
        // The square background is shifted up by half the height it exceeds layoutView by, so both
        // share a vertical centre. For a width of 1080, layoutView is 810 tall, the offset is
        // (1080 - 810) / 2 = 135, and the image spans -135 to 945 with its centre at 405, the same
        // as layoutView's.
        this.backgroundImage.setY(-((screenWidth - ((screenWidth * 3) / 4)) / 2));
        this.backgroundImage.setX(0.0f);
        this.backgroundImage.setLayoutParams(backgroundParams);
        // The asset name comes from the id_background_behind_text extra, default 0, so an id of 3
        // loads Background/background_3.jpg; a missing asset leaves the view without an image
        // because loadAssetBitmap returns null.
        this.backgroundImage.setImageBitmap(loadAssetBitmap(this, "Background/background_" + getIntent().getIntExtra("id_background_behind_text", 0) + ".jpg"));
        this.sizeLabel = new TextView(this);
        this.sizeLabel.setText("Size");
        // Labels sit in two columns, at 4 and 54 percent of the screen width, and two rows, at 67
        // and 74 percent of the height; the seek bars below are placed just under them.
        this.sizeLabel.setY((int) (screenHeight * 0.74d));
        this.sizeLabel.setX((int) (screenWidth * 0.54d));
        this.rootLayout.addView(this.sizeLabel);
        this.shadowLabel = new TextView(this);
        this.shadowLabel.setText("Shadow");
        this.shadowLabel.setY((int) (screenHeight * 0.74d));
        this.shadowLabel.setX((int) (screenWidth * 0.04d));
        this.rootLayout.addView(this.shadowLabel);
        this.shadowYLabel = new TextView(this);
        this.shadowYLabel.setText("ShadowY");
        this.shadowYLabel.setY((int) (screenHeight * 0.67d));
        this.shadowYLabel.setX((int) (screenWidth * 0.54d));
        this.rootLayout.addView(this.shadowYLabel);
        this.shadowXLabel = new TextView(this);
        this.shadowXLabel.setText("ShadowX");
        this.shadowXLabel.setY((int) (screenHeight * 0.67d));
        this.shadowXLabel.setX((int) (screenWidth * 0.04d));
        this.rootLayout.addView(this.shadowXLabel);
        // The size bar runs from 0 to 200 and starts at 70, the same size the text view is given
        // further down. setProgress runs before the listener is attached, so it triggers no
        // callback while textView is still null.
        SeekBar sizeBar = new SeekBar(this);
        sizeBar.setMax(200);
        sizeBar.setProgress(70);
        this.rootLayout.addView(sizeBar);
        // Each bar is 48 percent of the width and a twentieth of the height: 518 by 96 pixels on a
        // 1080 by 1920 screen.
        RelativeLayout.LayoutParams sizeBarParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams((screenWidth * 48) / 100, screenHeight / 20));
        sizeBar.setY((int) (screenHeight * 0.75d));
        sizeBar.setX((int) (screenWidth * 0.5d));
        sizeBar.setLayoutParams(sizeBarParams);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is passed straight through as the text size in scaled pixels, so
                // dragging to 0 makes the text vanish.
                EditTextActivity.this.textView.setTextSize(progress);
            }
        });
        // Radius bar from 0 to 20, starting at 3 to match shadowRadius; with no x set it sits at
        // the left edge, under the Shadow label.
        SeekBar shadowBar = new SeekBar(this);
        shadowBar.setMax(20);
        shadowBar.setProgress(3);
        this.rootLayout.addView(shadowBar);
        RelativeLayout.LayoutParams shadowBarParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams((screenWidth * 48) / 100, screenHeight / 20));
        shadowBar.setY((int) (screenHeight * 0.75d));
        shadowBar.setLayoutParams(shadowBarParams);
        shadowBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Each shadow bar updates one field and re-applies all four, so the values set by
                // the other bars are kept.
                EditTextActivity.this.shadowRadius = progress;
                EditTextActivity.this.textView.setShadowLayer(EditTextActivity.this.shadowRadius, EditTextActivity.this.shadowDx, EditTextActivity.this.shadowDy, EditTextActivity.this.shadowColor);
            }
        });
        // Offset bars run 0 to 30 and subtract 15, giving offsets from -15 to 15 pixels; the
        // starting progress of 17 maps to 2, while shadowDx and shadowDy hold 5 until a bar is
        // first moved.
        SeekBar shadowXBar = new SeekBar(this);
        shadowXBar.setMax(30);
        shadowXBar.setProgress(17);
        this.rootLayout.addView(shadowXBar);
        RelativeLayout.LayoutParams shadowXBarParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams((screenWidth * 48) / 100, screenHeight / 20));
        shadowXBar.setY((int) (screenHeight * 0.68d));
        shadowXBar.setLayoutParams(shadowXBarParams);
        shadowXBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                EditTextActivity.this.shadowDx = progress - 15;
                EditTextActivity.this.textView.setShadowLayer(EditTextActivity.this.shadowRadius, EditTextActivity.this.shadowDx, EditTextActivity.this.shadowDy, EditTextActivity.this.shadowColor);
            }
        });
        // Vertical offset bar in the right column under ShadowY, with the same range and mapping
        // as the horizontal one.
        SeekBar shadowYBar = new SeekBar(this);
        shadowYBar.setMax(30);
        shadowYBar.setProgress(17);
        this.rootLayout.addView(shadowYBar);
        RelativeLayout.LayoutParams shadowYBarParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams((screenWidth * 48) / 100, screenHeight / 20));
        shadowYBar.setX((int) (screenWidth * 0.5d));
        shadowYBar.setY((int) (screenHeight * 0.68d));
        shadowYBar.setLayoutParams(shadowYBarParams);
        shadowYBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                EditTextActivity.this.shadowDy = progress - 15;
                EditTextActivity.this.textView.setShadowLayer(EditTextActivity.this.shadowRadius, EditTextActivity.this.shadowDx, EditTextActivity.this.shadowDy, EditTextActivity.this.shadowColor);
            }
        });
        // The caption fills layoutView, screenWidth by three quarters of it, and gravity centres
        // the text within that box; it must exist before any seek bar callback or text watcher
        // fires.
        this.textView = new TextView(this);
        this.textView.setText("Your name");
        this.textView.setTextSize(70.0f);
        this.textView.setTextColor(Color.BLACK);
        this.textView.setGravity(Gravity.CENTER);
        // Attaching even an empty click listener makes the text view clickable, so it consumes
        // touches over its whole area.
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The typeface is loaded from assets on the main thread; Typeface.createFromAsset throws
        // if the font file is missing.
        this.textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/carbon_bl.ttf"));
        this.textView.setShadowLayer(0.0f, 5.0f, 5.0f, Color.BLACK);
        this.textView.setLayoutParams(new ActionBar.LayoutParams(screenWidth, (screenWidth * 3) / 4));
        this.textView.setGravity(Gravity.CENTER);
        this.layoutView.addView(this.textView);
        this.galleryButton = new Button(this);
        // Top buttons are a twelfth of the screen height tall and 400/237 times as wide. On a 1080
        // by 1920 screen that is 160 tall and 160 * 400 / 237 = 270 wide after integer division,
        // and the centring term (1080 / 4 - 270) / 2 comes to 0, so each button fills its quarter.
        ActionBar.LayoutParams topButtonParams = new ActionBar.LayoutParams((screenHeight / 12) * 400 / 237, screenHeight / 12);
        // Each top button is centred in one quarter of the width: Gallery in the first, Camera in
        // the second, the placeholder in the third and Share in the last.
        this.galleryButton.setX(((screenWidth / 4) - (((screenHeight / 12) * 400) / 237)) / 2);
        this.galleryButton.setY(0.0f);
        this.galleryButton.setLayoutParams(topButtonParams);
        this.galleryButton.setBackgroundResource(R.drawable.button_brush);
        this.galleryButton.setText("Gallery");
        this.galleryButton.setPadding(0, 0, 0, 0);
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 4 routes the chosen picture to the sticker branch of
                // onActivityResult.
                EditTextActivity.this.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 4);
            }
        });
        this.cameraButton = new Button(this);
        this.cameraButton.setX((screenWidth / 4) + (((screenWidth / 4) - (((screenHeight / 12) * 400) / 237)) / 2));
        this.cameraButton.setY(0.0f);
        this.cameraButton.setLayoutParams(topButtonParams);
        this.cameraButton.setBackgroundResource(R.drawable.button_brush);
        this.cameraButton.setText("Camera");
        this.cameraButton.setPadding(0, 0, 0, 0);
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes its full-size picture to image.jpg at the external storage
                // root through a content URI; the authority must match a FileProvider the app
                // declares, or getUriForFile throws. Request code 2 makes onActivityResult read
                // back the same path.
                intent.putExtra("output", FileProvider.getUriForFile(EditTextActivity.this, "com.sa.cutcut.background.changer.provider", new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
                EditTextActivity.this.startActivityForResult(intent, 2);
            }
        });
        this.placeholderButton = new Button(this);
        this.placeholderButton.setX((screenWidth / 2) + (((screenWidth / 4) - (((screenHeight / 12) * 400) / 237)) / 2));
        this.placeholderButton.setY(0.0f);
        this.placeholderButton.setLayoutParams(topButtonParams);
        this.placeholderButton.setBackgroundResource(R.drawable.button_brush);
        this.placeholderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.saveButton = new Button(this);
        this.saveButton.setX(((screenWidth * 3) / 4) + (((screenWidth / 4) - (((screenHeight / 12) * 400) / 237)) / 2));
        this.saveButton.setY(0.0f);
        this.saveButton.setLayoutParams(topButtonParams);
        this.saveButton.setBackgroundResource(R.drawable.button_brush);
        this.saveButton.setText("Share");
        this.saveButton.setPadding(0, 0, 0, 0);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode before the capture means the sticker is drawn in its
                // non-editing state in the shared image.
                if (EditTextActivity.selectedTextSticker != null) {
                    EditTextActivity.selectedTextSticker.setInEdit(false);
                }
                // share is true, so after saving the task opens a share chooser instead of
                // finishing.
                EditTextActivity.this.new SaveTextTask(EditTextActivity.captureView(EditTextActivity.this.layoutView), true).execute();
            }
        });
        this.shadowButton = new Button(this);
        // Bottom buttons are a thirteenth of the height tall and 400/218 times as wide, all placed
        // one twelfth of the height above the bottom edge. With 1920 pixels that is 147 tall, 147
        // * 400 / 218 = 269 wide and a y of 1920 - 160 = 1760; the quarter order is colour,
        // shadow, gravity, done.
        ActionBar.LayoutParams bottomButtonParams = new ActionBar.LayoutParams((screenHeight / 13) * 400 / 218, screenHeight / 13);
        this.shadowButton.setX(((screenWidth * 1) / 4) + ((((screenWidth * 1) / 4) - (((screenHeight / 13) * 400) / 218)) / 2));
        this.shadowButton.setY(screenHeight - (screenHeight / 12));
        this.shadowButton.setLayoutParams(bottomButtonParams);
        this.shadowButton.setBackgroundResource(R.drawable.btn_shadow);
        this.shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shadow colour picker starts from textColor rather than shadowColor and
                // passes true to enable the dialog's alpha slider; EditTextShadowColorListener
                // receives the chosen colour.
                new AmbilWarnaDialog(EditTextActivity.this, EditTextActivity.this.textColor, true, new EditTextShadowColorListener(EditTextActivity.this)).show();
            }
        });
        this.gravityButton = new Button(this);
        this.gravityButton.setX(((screenWidth * 2) / 4) + ((((screenWidth * 1) / 4) - (((screenHeight / 13) * 400) / 218)) / 2));
        this.gravityButton.setY(screenHeight - (screenHeight / 12));
        this.gravityButton.setLayoutParams(bottomButtonParams);
        this.gravityButton.setBackgroundResource(R.drawable.btn_gravity);
        this.gravityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three dialog buttons map to the three gravities: positive to right, negative to
                // centre, neutral to left; pressing any of them also closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(EditTextActivity.this).create();
                dialog.setTitle("Text gravity");
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "RIGHT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        EditTextActivity.this.textView.setGravity(Gravity.RIGHT);
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CENTER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        EditTextActivity.this.textView.setGravity(Gravity.CENTER);
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "LEFT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        EditTextActivity.this.textView.setGravity(Gravity.LEFT);
                    }
                });
                dialog.show();
            }
        });
        this.doneButton = new Button(this);
        this.doneButton.setX(((screenWidth * 3) / 4) + ((((screenWidth * 1) / 4) - (((screenHeight / 13) * 400) / 218)) / 2));
        this.doneButton.setY(screenHeight - (screenHeight / 12));
        this.doneButton.setLayoutParams(bottomButtonParams);
        this.doneButton.setBackgroundResource(R.drawable.btn_dont_green);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute returns at once, so the flag and preference below are set before the
                // save finishes; onPostExecute clears pendingTextImport again if the save fails,
                // and because share is false the activity then finishes.
                EditTextActivity.this.new SaveTextTask(EditTextActivity.captureView(EditTextActivity.this.layoutView), false).execute();
                InsertBackgroundActivity.pendingTextImport = true;
                // Records in the default shared preferences, under this key, that a text image was
                // produced; it is written whether or not the save later succeeds.
                PreferenceManager.getDefaultSharedPreferences(EditTextActivity.this).edit().putBoolean("com.phototocartoon.CartoonEffectPhoto.bubble_id.true", true).apply();
            }
        });
        // A horizontal list of font thumbnails from FontAdapter, sharing the grey of the root
        // background.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listview);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screen height in density-independent pixels, so screenHeight / heightDp below yields the
        // density.
        float heightDp = displayMetrics.heightPixels / displayMetrics.density;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new FontAdapter());
        recyclerView.setBackgroundColor(Color.parseColor("#ff8e8e8e"));
        // screenHeight / heightDp is about the display density, so the term is roughly 60 dp in pixels.
        // At density 3 on a 1920-pixel screen, the list sits at 1920 - 160 - 180 = 1580.
        recyclerView.setY((screenHeight - (screenHeight / 12)) - ((screenHeight / heightDp) * 60.0f));
        // The input box is 95 percent of the width, centred by an x of 2.5 percent, and a fifth of
        // the screen high. On 1080 by 1920 it is 1026 by 384 at x 27, with its top at 810, the
        // bottom of layoutView.
        this.inputLayout = new LinearLayout(this);
        ActionBar.LayoutParams inputParams = new ActionBar.LayoutParams((int) (screenWidth * 0.95d), screenHeight / 5);
        this.inputLayout.setX((int) ((screenWidth - (screenWidth * 0.95d)) / 2.0d));
        this.inputLayout.setY((screenWidth * 3) / 4);
        this.inputLayout.setLayoutParams(inputParams);
        this.inputLayout.setBackgroundResource(R.drawable.layout_shape);
        // Final so the watcher can read the field's text when it changes.
        final EditText editText = new EditText(this);
        editText.setLayoutParams(inputParams);
        editText.setHint("Enter your text here");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change copies the whole field into the caption; the initial caption stays
                // until the first edit, and clearing the field leaves the caption empty.
                EditTextActivity.this.textView.setText(editText.getText());
            }
        });
        this.inputLayout.addView(editText);
        this.colorButton = new Button(this);
        this.colorButton.setX(((screenWidth * 0) / 4) + ((((screenWidth * 1) / 4) - (((screenHeight / 13) * 400) / 218)) / 2));
        this.colorButton.setY(screenHeight - (screenHeight / 12));
        this.colorButton.setLayoutParams(bottomButtonParams);
        this.colorButton.setBackgroundResource(R.drawable.btn_color);
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text colour picker has no alpha slider; EditTextColorListener receives the
                // result.
                new AmbilWarnaDialog(EditTextActivity.this, EditTextActivity.this.textColor, false, new EditTextColorListener(EditTextActivity.this)).show();
            }
        });
        // Children added later draw above earlier ones, so this order sets the stacking: bottom
        // buttons, background image, input box, then layoutView and the top buttons.
        this.rootLayout.addView(this.shadowButton);
        this.rootLayout.addView(this.gravityButton);
        this.rootLayout.addView(this.colorButton);
        this.rootLayout.addView(this.doneButton);
        this.rootLayout.addView(this.backgroundImage);
        this.rootLayout.addView(this.inputLayout);
        // layoutView is inflated from the XML, so removing and re-adding it moves it above
        // backgroundImage, which would otherwise cover the caption and stickers.
        this.rootLayout.removeView(this.layoutView);
        this.rootLayout.addView(this.layoutView);
        // The top buttons come after layoutView, whose clickable text would otherwise take their touches.
        this.rootLayout.addView(this.galleryButton);
        this.rootLayout.addView(this.cameraButton);
        this.rootLayout.addView(this.saveButton);
        // The dialog's submit callback is empty, so text submitted through it changes nothing
        // here.
        this.stickerViews = new ArrayList<>();
        this.inputDialog = new InputDialog(this);
        this.inputDialog.listener = new TextInputListener() {
            @Override
            public void onSubmit(String text) {
            }
        };
        // Sets a solid colour behind the frame image, visible wherever the frame bitmap is
        // transparent.
        this.frameImage.setBackgroundColor(Color.rgb(100, 100, 50));
    }

    /**
     * Wraps a bitmap in an EditTextStickerView that fills layoutView, records it in stickerViews
     * and makes it the only sticker in edit mode by clearing the previous selection first. The
     * delete, edit and top callbacks are empty, so neither stickerViews nor selectedTextSticker
     * changes through them.
     */
    public final void addSticker(Bitmap bitmap) {
        EditTextStickerView editTextStickerView = new EditTextStickerView(this);
        editTextStickerView.setImageBitmap(bitmap);
        editTextStickerView.setOperationListener(new EditTextStickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onEdit(EditTextStickerView sticker) {
            }

            @Override
            public void onTop(EditTextStickerView sticker) {
            }
        });
        // Added after the caption, the sticker draws above the text and receives touches first.
        this.layoutView.addView(editTextStickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(editTextStickerView);
        if (selectedTextSticker != null) {
            selectedTextSticker.setInEdit(false);
        }
        selectedTextSticker = editTextStickerView;
        selectedTextSticker.setInEdit(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap bordered;
        int sampleSize;
        // The result-code checks for 2000 and 4000 do not return. Execution then reaches the check
        // for RESULT_OK, which returns because neither code equals it.
        if (resultCode == 2000 && requestCode == 2000) {
            finish();
        }
        if (resultCode == 4000 && requestCode == 2000) {
            setResult(4000);
            finish();
        }
        // Request codes 1 to 4 are only handled when the result is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Starting sample factor for the camera branch; it stays 1 for pictures at most 700 pixels
        // tall.
        int heightSample = 1;
        if (requestCode == 1) {
            // Branches 1, 3 and 4 depend on the returned intent carrying the picked picture's URI.
            Uri uri = intent.getData();
            Log.d("URI VAL", "selectedImageUri = " + uri.toString());
            this.selectedImagePath = getRealPathFromUri(uri);
            // A null path means the resolver gave no local file, and the branch logs and returns.
            if (this.selectedImagePath != null) {
                Bitmap picked = BitmapFactory.decodeFile(this.selectedImagePath);
                // Aspect is width over height, so scaling to screen width keeps proportions: a
                // 2160 by 1440 picture on a 1080-wide screen gives aspect 1.5 and a 1080 by 720
                // bitmap.
                float aspect = ((float) picked.getWidth()) / picked.getHeight();
                if (picked.getWidth() > screenWidth) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(picked, screenWidth, (int) (screenWidth / aspect), false);
                }
                Log.d("Wid", "" + screenWidth);
                System.out.println("local image");
                return;
            }
            System.out.println("picasa image!");
            return;
        } else if (requestCode == 2) {
            String absolutePath = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg").getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the dimensions, so the sample factor can be picked
            // before any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absolutePath, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving the memory
            // for the photo.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // The factor first aims for a height of about 700, then is replaced when the width is
            // still over 1000 after that. A 3000 by 4000 photo gives round(4000 / 700) = 6 and
            // 3000 / 6 = 500, so 6 is kept; a 4000 by 300 panorama keeps height factor 1, but 4000
            // > 1000 gives round(4000 / 1000) = 4.
            if (outHeight > 700) {
                heightSample = Math.round(((float) outHeight) / 700);
            }
            if (outWidth / heightSample > 1000) {
                sampleSize = Math.round(((float) outWidth) / 1000);
            } else {
                sampleSize = heightSample;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(absolutePath, options);
            // A photo that cannot be read adds no sticker.
            if (photo == null) {
                return;
            }
            // The photo gets a 20-pixel white frame before becoming a sticker.
            addSticker(addBorder(photo, 20));
            return;
        } else if (requestCode == 3) {
            Uri uri = intent.getData();
            Log.d("URI VAL", "selectedImageUri = " + uri.toString());
            this.selectedImagePath = getRealPathFromUri(uri);
            if (this.selectedImagePath != null) {
                Bitmap picked = BitmapFactory.decodeFile(this.selectedImagePath);
                // The picked picture is forced to 900 by 900 regardless of its proportions, then
                // scaled by 1.0, which keeps 900 by 900.
                Bitmap scaled = Bitmap.createScaledBitmap(picked, 900, 900, false);
                Bitmap resized = Bitmap.createScaledBitmap(scaled, Math.round(scaled.getWidth() * 1.0f), Math.round(scaled.getHeight() * 1.0f), false);
                // setPixels requires a mutable bitmap, hence the mutable copy that the blur writes
                // into.
                Bitmap blurred = resized.copy(resized.getConfig(), true);
                // Stack blur with a radius of 40 pixels: a horizontal pass into the channel arrays, then a vertical pass back into the pixels
                int w = blurred.getWidth();
                int h = blurred.getHeight();
                // For the 900 by 900 input, wh is 810000 entries per channel array; wm and hm are
                // the last column and row, used to clamp reads at the edges.
                int wh = w * h;
                int[] pix = new int[wh];
                Log.e("pix", w + " " + h + " " + wh);
                blurred.getPixels(pix, 0, w, 0, 0, w, h);
                int wm = w - 1;
                int hm = h - 1;
                int[] red = new int[wh];
                int[] green = new int[wh];
                int[] blue = new int[wh];
                int[] vmin = new int[Math.max(w, h)];
                // Kernel weights are 41 - |offset| for offsets -40 to 40, summing to 41 * 41 =
                // 1681. A weighted channel sum is at most 255 * 1681 = 428655, below the 430336 =
                // 256 * 1681 table entries, so dv turns a sum into its average by lookup instead
                // of division.
                int[] dv = new int[430336];
                for (int k = 0; k < 430336; k++) {
                    dv[k] = k / 1681;
                }
                // One slot per kernel position, 2 * 40 + 1 = 81, each holding a red, green and
                // blue value; it works as a ring buffer indexed by stackpointer.
                int[][] stack = new int[81][3];
                // yi walks every pixel in row order and yw is the start of the current row.
                int yi = 0;
                int yw = 0;
                for (int y = 0; y < h; y++) {
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    // Fills the window for the row's first pixel; offsets left of the edge are
                    // clamped to column 0, repeating it. The centre and left half feed the out
                    // sums, the right half the in sums, and all 81 feed the weighted sums.
                    for (int offset = -40; offset <= 40; offset++) {
                        int p = pix[Math.min(wm, Math.max(offset, 0)) + yi];
                        int[] sir = stack[offset + 40];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0xff00) >> 8;
                        sir[2] = p & 0xff;
                        int rbs = 41 - Math.abs(offset);
                        rsum += sir[0] * rbs;
                        gsum += sir[1] * rbs;
                        bsum += sir[2] * rbs;
                        if (offset > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }
                    int stackpointer = 40;
                    for (int x = 0; x < w; x++) {
                        // The weighted sums divided by 1681 give this pixel's averages, stored per
                        // channel for the vertical pass.
                        red[yi] = dv[rsum];
                        green[yi] = dv[gsum];
                        blue[yi] = dv[bsum];
                        // Sliding one step right lowers every left-side weight by one, hence
                        // subtracting the out sum; the slot 40 positions behind the centre then
                        // leaves the out sum and is reused for the entering pixel.
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir = stack[(stackpointer - 40 + 81) % 81];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // The entering column, x + 41 clamped to the last column, is the same for
                        // every row, so it is cached in vmin while the first row is processed.
                        if (y == 0) {
                            vmin[x] = Math.min(x + 40 + 1, wm);
                        }
                        int p = pix[yw + vmin[x]];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0xff00) >> 8;
                        sir[2] = p & 0xff;
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        // Adding the in sum raises each right-side weight by one; the new centre
                        // slot then moves from the in sum to the out sum, keeping the split
                        // between the two halves.
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % 81;
                        sir = stack[stackpointer];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        yi++;
                    }
                    yw += w;
                }
                // The vertical pass repeats the same window per column over the red, green and
                // blue arrays, with row offsets in place of column offsets.
                for (int x = 0; x < w; x++) {
                    // yp starts 40 rows above the top and is clamped to 0 when read, so rows above
                    // the edge repeat row 0.
                    int yp = -40 * w;
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    for (int offset = -40; offset <= 40; offset++) {
                        int pos = Math.max(0, yp) + x;
                        int[] sir = stack[offset + 40];
                        sir[0] = red[pos];
                        sir[1] = green[pos];
                        sir[2] = blue[pos];
                        int rbs = 41 - Math.abs(offset);
                        rsum += red[pos] * rbs;
                        gsum += green[pos] * rbs;
                        bsum += blue[pos] * rbs;
                        if (offset > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                        if (offset < hm) {
                            yp += w;
                        }
                    }
                    int stackpointer = 40;
                    int index = x;
                    for (int y = 0; y < h; y++) {
                        // The alpha bits of the original pixel are kept and the blurred red, green
                        // and blue are written into the lower 24 bits.
                        pix[index] = pix[index] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir = stack[(stackpointer - 40 + 81) % 81];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // vmin now holds the row offset of the entering pixel, min(y + 41, hm) *
                        // w, cached while the first column is processed.
                        if (x == 0) {
                            vmin[y] = Math.min(y + 41, hm) * w;
                        }
                        int next = vmin[y] + x;
                        sir[0] = red[next];
                        sir[1] = green[next];
                        sir[2] = blue[next];
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % 81;
                        sir = stack[stackpointer];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        index += w;
                    }
                }
                Log.e("pix", w + " " + h + " " + wh);
                blurred.setPixels(pix, 0, w, 0, 0, w, h);
                // The blurred result replaces the frame image.
                this.frameImage.setImageBitmap(blurred);
                System.out.println("local image");
                return;
            }
            System.out.println("picasa image!");
            return;
        } else if (requestCode == 4) {
            Uri uri = intent.getData();
            Log.d("URI VAL", "selectedImageUri = " + uri.toString());
            this.selectedImagePath = getRealPathFromUri(uri);
            if (this.selectedImagePath != null) {
                // Branch 4 turns a gallery pick into a sticker: pictures wider than the screen are
                // first scaled to screen width, then framed by addBorder.
                Bitmap picked = BitmapFactory.decodeFile(this.selectedImagePath);
                // A file that cannot be decoded adds no sticker.
                if (picked == null) {
                    return;
                }
                float aspect = ((float) picked.getWidth()) / picked.getHeight();
                if (picked.getWidth() > screenWidth) {
                    bordered = addBorder(Bitmap.createScaledBitmap(picked, screenWidth, (int) (screenWidth / aspect), false), 20);
                } else {
                    bordered = addBorder(picked, 20);
                }
                addSticker(bordered);
                System.out.println("local image");
                return;
            }
            System.out.println("picasa image!");
            return;
        } else {
            return;
        }
    }

    /**
     * Scales a bitmap so its shorter side is 500 pixels, then pads it with border white pixels on
     * each side. A 1080 by 720 input becomes 500 by 333, then 750 by 500 because width exceeds
     * height, and finally 790 by 540; a square input becomes 500 by 500 and then 540 by 540.
     */
    public Bitmap addBorder(Bitmap bitmap, int border) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, (bitmap.getHeight() * 500) / bitmap.getWidth(), false);
        // A portrait result is scaled again to the same 500-pixel width, which leaves its size
        // unchanged.
        if (scaledBitmap.getWidth() < scaledBitmap.getHeight()) {
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 500, (scaledBitmap.getHeight() * 500) / scaledBitmap.getWidth(), false);
        } else if (scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, (scaledBitmap.getWidth() * 500) / scaledBitmap.getHeight(), 500, false);
        }
        // Adds border pixels on every side. With a border of 20, a 1000 x 500 image becomes 1040 x
        // 540 with a white frame.
        Bitmap framed = Bitmap.createBitmap(scaledBitmap.getWidth() + (border * 2), scaledBitmap.getHeight() + (border * 2), scaledBitmap.getConfig());
        // The frame copies the scaled bitmap's config, and the white fill shows through wherever
        // the picture, drawn at (border, border), does not cover it.
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scaledBitmap, border, border, null);
        Log.d("bmp", scaledBitmap.getWidth() + "");
        return framed;
    }

    public String getRealPathFromUri(Uri uri) {
        // Asks the content resolver for the "_data" column, which holds the file path for
        // MediaStore entries.
        Cursor query = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (query == null) {
            // Without a cursor the URI's own path is returned, which is the file path for file
            // URIs.
            return uri.getPath();
        }
        // An empty cursor, or one without "_data", gives null: the picture has no local path.
        String string = null;
        int column = query.getColumnIndex("_data");
        if (query.moveToFirst() && column != -1) {
            string = query.getString(column);
        }
        // The cursor is closed before the value is returned.
        query.close();
        return string;
    }

    /**
     * Gives the activity its own name for InputDialog.OnSubmitListener; onCreate assigns an
     * anonymous one to inputDialog.listener.
     */
    public interface TextInputListener extends InputDialog.OnSubmitListener {
    }

    /**
     * Supplies a fixed list of 15 font thumbnails; a tap on an item goes to EditTextFontListener
     * with this adapter and the item's position. The activity field gives such listeners a way
     * back to the enclosing activity.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        public EditTextActivity activity = EditTextActivity.this;

        @Override
        public int getItemCount() {
            // Positions 0 to 14 map to ThumbFrame/font_0.webp up to font_14.webp; a missing asset
            // shows an empty thumbnail because loadAssetBitmap returns null.
            return 15;
        }

        /**
         * Private, so only the enclosing activity can create it, as onCreate does.
         */
        private FontAdapter() {
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(FontViewHolder fontViewHolder, int position) {
            // Rebinding a recycled holder replaces both the thumbnail and the click listener, so
            // the listener carries the position currently shown.
            fontViewHolder.thumbnail.setImageBitmap(EditTextActivity.loadAssetBitmap(EditTextActivity.this, "ThumbFrame/font_" + position + ".webp"));
            fontViewHolder.itemView.setOnClickListener(new EditTextFontListener(this, position));
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            /**
             * Looks up the thumbnail once per holder so binding does not search the view tree.
             */
            public FontViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.imageFrame);
            }
        }
    }

    /**
     * Writes one captured bitmap to a PNG off the main thread, then shares it or closes the
     * activity depending on share. The progress dialog is created in the constructor, so the task
     * must be constructed on the main thread, as both click handlers do.
     */
    public class SaveTextTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap;
        public boolean share;

        public SaveTextTask(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // The dialog is stored on the activity so onPostExecute can dismiss it; a second task
            // started before the first ends replaces the reference.
            EditTextActivity.this.progressDialog = new ProgressDialog(EditTextActivity.this);
            EditTextActivity.this.progressDialog.setMessage("Saving..");
            EditTextActivity.this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            String savedPath;
            EditTextActivity editTextActivity = EditTextActivity.this;
            // Every save overwrites the same file at the external storage root.
            File file = new File(Environment.getExternalStorageDirectory(), "/temporary_new_cut_out_text_tai.png");
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Once the file is written, a media scanner connection is opened with
                    // EditTextScanClient, which is given the file path.
                    editTextActivity.mediaScanner = new MediaScannerConnection(editTextActivity, new EditTextScanClient(editTextActivity, file.toString()));
                    editTextActivity.mediaScanner.connect();
                    // The path is kept only if everything above succeeded; a failure opening the
                    // stream or writing leaves an empty string.
                    savedPath = file.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    savedPath = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                savedPath = "";
            }
            // The field is written on the background thread and read in onPostExecute, which
            // AsyncTask runs on the main thread after doInBackground returns.
            editTextActivity.savedImagePath = savedPath;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            EditTextActivity.this.progressDialog.dismiss();
            // Sharing needs both a saved file and share set. Otherwise the activity finishes: a
            // successful Done save keeps pendingTextImport true, while a failed save, from Share
            // or Done, clears it first.
            if (!EditTextActivity.this.savedImagePath.equals("") && this.share) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                // The file is shared through a FileProvider content URI with the same authority
                // the camera button uses.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(EditTextActivity.this, "com.sa.cutcut.background.changer.provider", new File(EditTextActivity.this.savedImagePath)));
                EditTextActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                // A failed save leaves no text for the background screens to import.
                if (EditTextActivity.this.savedImagePath.equals("")) {
                    InsertBackgroundActivity.pendingTextImport = false;
                }
                EditTextActivity.this.finish();
            }
        }
    }
}
