/*
 * Builds a photo-composition screen around a square canvas, stickerContainer, that holds a
 * background ImageView with EditableSticker views layered above it. The canvas starts with a
 * cut-out image read from external storage as its first sticker. Buttons along the top and bottom
 * edges switch between a background list and a sticker list, open a text editor, pick and crop a
 * gallery photo as the background, pick a color, leave the screen, save or share. Save and share
 * both take the selected sticker out of edit mode, capture the canvas with captureView, and write
 * a JPEG in SaveImageTask. When the task finishes it opens either a finished screen or a share
 * chooser. The static screenWidth, screenHeight and selectedSticker fields are shared state, and
 * onCreate must set the screen size before any view geometry is computed.
 */
package com.sa.cutcut.background.changer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.listeners.BackgroundThumbClickListener;
import app.listeners.InsertBackgroundCallback;
import app.listeners.InsertBackgroundColorListener;
import app.listeners.InsertBackgroundScanClient;
import app.listeners.StickerThumbClickListener;
import app.textinput.EditableSticker;
import app.textinput.StickerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sa.cutcut.background.changer.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class InsertBackgroundActivity extends Activity {

    /**
     * Starting color handed to the color picker. It matches the yellow that the canvas is first
     * painted with.
     */
    public int backgroundColor = Color.YELLOW;
    public FrameLayout rootLayout, stickerContainer;
    public Button backgroundButton, stickerButton ,textButton, shareButton,eraserButton, saveButton, galleryButton, colorButton;
    public RecyclerView backgroundList, stickerList;
    public ImageView backgroundImage;
    public String selectedImagePath;
    public MediaScannerConnection mediaScanner;
    public ProgressDialog progressDialog;
    /**
     * Path of the last JPEG written by SaveImageTask. It stays "" when the write failed, and
     * onPostExecute then routes to the finished screen instead of sharing.
     */
    public String savedImagePath = "";



    /**
     * Full display size in pixels, stored statically in onCreate. Every button, list, canvas and
     * banner position below is derived from these two values.
     */
    public static int screenWidth, screenHeight;

    // set when a text image is waiting to be added as a sticker
    public static boolean pendingTextImport;

    /**
     * Sticker views currently on the canvas, in the order they were added. The delete callback in
     * addSticker removes entries from it.
     */
    public ArrayList<View> stickerViews;

    public static StickerView stickerHolder;

    /**
     * The sticker currently in edit mode. Callers switch the old one out of edit mode before
     * replacing it, so the new selection is the only one the code puts in edit mode.
     */
    public static EditableSticker selectedSticker;

    public InterstitialAd interstitialAd;
    /**
     * Network extras with max_ad_content_rating set to "G". They are attached to the first
     * interstitial request and to the banner request.
     */
    public Bundle extras;
    //Permission
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Wraps a bitmap in a new EditableSticker, wires its duplicate, select and delete callbacks,
     * adds it to the canvas and makes it the selection. Later stickers are added later to the
     * container, so they draw above earlier ones and the background.
     */
    public final void addSticker(Bitmap bitmap) {
        EditableSticker sticker = new EditableSticker(this);
        sticker.setImageBitmap(bitmap);
        sticker.setOperationListener(new EditableSticker.StickerListener() {
            @Override
            public void onDuplicate(EditableSticker sticker) {
                // A duplicate is a fresh sticker built from the same Bitmap object captured by
                // this closure. It goes on top and becomes the selection.
                addSticker(bitmap);
            }

            @Override
            public void onSelected(EditableSticker sticker) {
                // The previous selection leaves edit mode before the tapped sticker takes over, so
                // only the tapped sticker ends up marked as being edited.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);

            }

            @Override
            public void onDelete() {
                // The sticker is dropped from both the tracking list and the canvas, so a later
                // capture no longer draws it.
                stickerViews.remove(sticker);
                stickerContainer.removeView(sticker);
            }
        });
        // The sticker view fills the whole canvas.
        stickerContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The view is already in the container at this point. The list only tracks it for later
        // removal.
        stickerViews.add(sticker);
        // Any earlier selection is switched off first. The null check covers the case where
        // nothing is selected yet.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
    }



    /**
     * Returns the decoded asset, or null if the asset cannot be opened or decoded, because the
     * IOException is swallowed. Try-with-resources closes the stream in both cases. Callers pass
     * the result straight to setImageBitmap.
     */
    public static Bitmap loadAssetBitmap(Context context, String filePath) {
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(filePath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri selectedImageUri = data.getData();
            Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString());
            // The crop is fixed at 1:1 with guidelines on, so the cropped image matches the square
            // canvas, which is screenWidth by screenWidth.
            CropImageOptions imgCropOps = new CropImageOptions();
            imgCropOps.aspectRatioX = 1;
            imgCropOps.aspectRatioY = 1;
            imgCropOps.fixAspectRatio = true;
            imgCropOps.guidelines = CropImageView.Guidelines.ON;
            imgCropOps.validate();
            imgCropOps.validate();
            // Builds an explicit intent to the cropper's activity, with the source URI and options
            // packed into a nested bundle under CROP_IMAGE_EXTRA_BUNDLE.
            Intent intent = new Intent();
            intent.setClass(this, com.theartofdev.edmodo.cropper.CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", selectedImageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", imgCropOps);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            // 203: crop activity request code
            startActivityForResult(intent, 203);
        }
        // This branch runs for request 203 whatever the result code was. The result parcelable is
        // read only when data is present.
        if (requestCode == 203) {
            CropImageView.CropResult result = null;

            // handle result of CropImageActivity
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri  = result.getUri();
                // Looks up the file path through the DATA column. When the resolver returns no
                // cursor, the URI's own path is used instead. Either way the path is also kept in
                // selectedImagePath.
                Cursor cursor = getContentResolver().query(resultUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                String path;
                if (cursor == null) {
                    path = resultUri.getPath();
                    selectedImagePath = path;
                } else {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(idx);
                    selectedImagePath = path;
                    cursor.close();
                }
                // Decodes the full file, then scales it to a fixed 600 by 600 without filtering.
                // The ImageView then fits that bitmap into its own screenWidth square.
                Bitmap bmp = BitmapFactory.decodeFile(path);
                backgroundImage.setImageBitmap(Bitmap.createScaledBitmap(bmp,600,600,false));
            } else if (resultCode == 204) {
                // 204: crop error result code
                Exception error = result.getError();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView. Android throws if the feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // set full screen mode

        // get Screen Size
        Display display = getWindowManager().getDefaultDisplay();
        // The screen size must be known here, because every view created below uses it for size
        // and position.
        InsertBackgroundActivity.screenWidth = display.getWidth();
        InsertBackgroundActivity.screenHeight = display.getHeight();

        //set activity layout
        setContentView(R.layout.act_insert_background);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        //Request storage permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for both read and write storage access, under request code 1, only when write
            // access is not yet granted.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }

        //ADS
        extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        // Buttons, the banner and the canvas are all added to this layout and placed with absolute
        // x and y values.
        rootLayout = findViewById(R.id.landroid);

        // set up buttons
        stickerButton = new Button(this);
        // Each button is a quarter of the width across and three quarters of that tall, computed
        // in integers. For example, a width of 1080 gives 270 by 202 (1080/4=270, 270*3=810,
        // 810/4=202). The bottom row sits at screenHeight minus 202: background at 0, text at 1/4,
        // sticker at 1/2 and gallery at 3/4. The top row sits at y 0: eraser at 0, color at 1/4,
        // share at 1/2 and save at 3/4.
        stickerButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        stickerButton.setBackgroundResource(R.drawable.button_sticker_insert);
        stickerButton.setX(InsertBackgroundActivity.screenWidth / 2);
        stickerButton.setY(InsertBackgroundActivity.screenHeight - (InsertBackgroundActivity.screenWidth / 4 * 3 / 4));
        stickerButton.setOnClickListener(new View.OnClickListener() { // Sticker
            @Override
            public void onClick(View v) {
                    // Both lists share the same y position, so this button and the background
                    // button show exactly one of them at a time.
                    backgroundList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.VISIBLE);
            }
        });

        backgroundButton = new Button(this);
        backgroundButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        backgroundButton.setBackgroundResource(R.drawable.button_bg_insert);
        backgroundButton.setX(0);
        backgroundButton.setY(InsertBackgroundActivity.screenHeight - (InsertBackgroundActivity.screenWidth / 4 * 3 / 4));
        backgroundButton.setOnClickListener(new View.OnClickListener() { // Background

            @Override
            public void onClick(View v) {
                    backgroundList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
            }
        });

        textButton = new Button(this);
        textButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        textButton.setBackgroundResource(R.drawable.button_text_insert);
        textButton.setX(screenWidth / 4);
        textButton.setY(InsertBackgroundActivity.screenHeight - (InsertBackgroundActivity.screenWidth / 4 * 3 / 4));
        textButton.setOnClickListener(new View.OnClickListener() { // Text
            @Override
            public void onClick(View v) {
                // When this screen resumes afterwards, onResume adds the text image only if
                // pendingTextImport was set.
                startActivity((new Intent(InsertBackgroundActivity.this, EditTextActivity.class)));
            }
        });

        shareButton = new Button(this);
        shareButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        shareButton.setBackgroundResource(R.drawable.button_share_insert);
        shareButton.setX(screenWidth / 2);
        shareButton.setY(0);
        shareButton.setOnClickListener(new View.OnClickListener() { // Share
            public void onClick(View v) {

                // The selection leaves edit mode before the capture. The task is created with
                // share set to true, so onPostExecute opens the share chooser when the file was
                // written.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                new SaveImageTask(InsertBackgroundActivity.captureView(stickerContainer), true).execute();
            }
        });

        // The interstitial is requested at startup. Closing it runs a plain save, not a share, and
        // then requests another ad for the next save.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Create Request Ads
        AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
        interstitialRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        this.interstitialAd.loadAd(interstitialRequestBuilder.build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                new SaveImageTask(InsertBackgroundActivity.captureView(stickerContainer), false).execute();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        saveButton = new Button(this);
        saveButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        saveButton.setBackgroundResource(R.drawable.button_save_insert);
        saveButton.setX(screenWidth * 3 / 4);
        saveButton.setY(0);
        saveButton.setOnClickListener(new View.OnClickListener() { // Save
            public void onClick(View v) {
                // When interstitialAd.isLoaded() is true, the ad is shown and the save waits for the
                // listener set above, which runs the same save. Otherwise the save runs at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(false);
                    }
                    new SaveImageTask(InsertBackgroundActivity.captureView(stickerContainer), false).execute();
                }
            }
        });

        colorButton = new Button(this);
        colorButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        colorButton.setBackgroundResource(R.drawable.button_color_insert);
        colorButton.setX(screenWidth * 1 / 4);
        colorButton.setY(0);
        colorButton.setOnClickListener(new View.OnClickListener() { // BackgroundColor
            public void onClick(View v) {
                // The picker opens on the current backgroundColor, and the true argument enables
                // the alpha slider in that library's dialog. The chosen color is handled by
                // InsertBackgroundColorListener, which is given this activity.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(InsertBackgroundActivity.this,  backgroundColor,  true, new InsertBackgroundColorListener(InsertBackgroundActivity.this));
                colorPicker.show();
            }
        });

        eraserButton = new Button(this);
        eraserButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        eraserButton.setBackgroundResource(R.drawable.button_eraser_insert);
        eraserButton.setX(0);
        eraserButton.setY(0);
        eraserButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button only closes the screen and returns to whatever started it.
                finish();
            }
        });
        // Add button for choose photo
        galleryButton = new Button(this);
        galleryButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4 * 3 / 4));
        galleryButton.setBackgroundResource(R.drawable.button_gallery_insert);
        galleryButton.setX(screenWidth * 3 / 4);
        galleryButton.setY(screenHeight - (screenWidth / 4 * 3 / 4));
        galleryButton.setOnClickListener(new View.OnClickListener() { // choose photo

            @Override
            public void onClick(View v) {
                // A PICK chooser over external images. Its answer comes back as request 1 in
                // onActivityResult, which goes on to cropping.
                startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 1);
            }
        });

        // The canvas is a screenWidth square placed at a tenth of the screen height, for example y
        // 192 on a 1920 tall screen. Its yellow fill is the background that captureView draws
        // beneath the children.
        stickerViews = new ArrayList<>();
        stickerContainer = new FrameLayout(this);
        stickerContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        stickerContainer.setBackgroundColor(Color.YELLOW);
        stickerContainer.setY(InsertBackgroundActivity.screenHeight / 10);

        // Views added later draw on top in this layout. The canvas is added after the buttons and
        // the banner, so it covers them wherever they overlap.
        rootLayout.addView(stickerButton);
        rootLayout.addView(backgroundButton);
        rootLayout.addView(textButton);
        rootLayout.addView(shareButton);
        rootLayout.addView(saveButton);
        rootLayout.addView(galleryButton);
        rootLayout.addView(eraserButton);
        rootLayout.addView(colorButton);
        //Bottom
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The margin places the banner directly under the canvas. For example, 1920/10 + 1080 puts
        // its top at 1272.
        adLayoutParams.topMargin = screenHeight / 10 + screenWidth;
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mAdView.setLayoutParams(adLayoutParams);
        extras.putString("max_ad_content_rating", "G");
        rootLayout.addView(mAdView);
        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        bannerRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        mAdView.loadAd(bannerRequestBuilder.build());

        rootLayout.addView(stickerContainer);
        backgroundImage = new ImageView(this);
        // Loads the default background from the assets. It is the canvas's first child, so every
        // sticker added afterwards draws above it. Tapping the background takes the selected
        // sticker out of edit mode.
        backgroundImage.setImageBitmap(InsertBackgroundActivity.loadAssetBitmap(this, "Background/b"+(4)+".webp"));
        backgroundImage.setLayoutParams(new LinearLayout.LayoutParams(InsertBackgroundActivity.screenWidth, InsertBackgroundActivity.screenWidth));
        backgroundImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
            }
        });
        stickerContainer.addView(backgroundImage);
        // The first sticker is decoded from a file at the root of external storage, and decodeFile
        // yields null if that file is absent. Unlike addSticker, this sticker uses
        // InsertBackgroundCallback for its events. addView without params gives it the container's
        // default match-parent size.
        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                + "/temporary_new_cut_out_tai.png");
        EditableSticker sticker = new EditableSticker(this);
        sticker.setImageBitmap(bitmap);
        sticker.setOperationListener(new InsertBackgroundCallback(this,bitmap));
        stickerContainer.addView(sticker);
        stickerViews.add(sticker);
        // The net effect of the next four lines is that this sticker is the selection and is in
        // edit mode.
        InsertBackgroundActivity.selectedSticker = sticker;
        InsertBackgroundActivity.selectedSticker.setInEdit(false);
        InsertBackgroundActivity.selectedSticker = sticker;
        InsertBackgroundActivity.selectedSticker.setInEdit(true);

        // Set-up background frame list (horizontal)
        backgroundList = (RecyclerView)findViewById(R.id.listview) ;
        // A horizontal strip at 80% of the screen height, for example y 1536 on a 1920 tall
        // screen. It starts visible while the sticker list starts hidden.
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(new BackgroundListener() {
        });
        backgroundList.setAdapter(backgroundAdapter);
        backgroundList.setBackgroundColor(Color.parseColor("#e9e9e9"));
        backgroundList.setY((int)(InsertBackgroundActivity.screenHeight*0.8));
        backgroundList.setVisibility(View.VISIBLE);

        //set up sticker list (horizontal)
        stickerList = (RecyclerView)findViewById(R.id.listSticker) ;
        stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerAdapter = new StickerAdapter(new StickerListener() {
        });
        stickerList.setAdapter(stickerAdapter);
        stickerList.setBackgroundColor(Color.parseColor("#e9e9e9"));
        stickerList.setY((int)(InsertBackgroundActivity.screenHeight*0.8));
        stickerList.setVisibility(View.GONE);
    }

    /**
     * Supplies a fixed 20 thumbnails, ThumbBackground/b0 to b19. Each thumbnail is decoded on the
     * UI thread every time it is bound. A click is handed to BackgroundThumbClickListener along
     * with this adapter and the item position.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public BackgroundListener listener;
        public BackgroundAdapter(BackgroundListener listener){
            this.listener = listener;
        }
        @Override
        public int getItemCount() {
            // The count has to stay in step with the thumbnail assets. A missing asset decodes to
            // null and shows an empty item.
            return 20;
        }

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public BackgroundViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageFrame);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new BackgroundAdapter.BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BackgroundViewHolder itemHolder = (BackgroundViewHolder) viewHolder;
            itemHolder.imageView.setImageBitmap(InsertBackgroundActivity.loadAssetBitmap(InsertBackgroundActivity.this, "ThumbBackground/b" + (position) + ".webp"));
            // Sets each thumbnail view's id to its list position, so the ids run from 0 to 19.
            itemHolder.imageView.setId(position);
            itemHolder.itemView.setOnClickListener(new BackgroundThumbClickListener(this,position));
        }
    }

    /**
     * Exposes the outer activity through a public field. The adapters keep an instance of it in
     * their own public listener field.
     */
    public class BackgroundListener {
        public InsertBackgroundActivity activity = InsertBackgroundActivity.this;
    }
    /**
     * Same pattern as BackgroundAdapter, with a fixed 32 items, ThumbSticker/sticker_0 to
     * sticker_31, and clicks handed to StickerThumbClickListener.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public StickerListener listener;

        public StickerAdapter(StickerListener listener){
            this.listener = listener;
        }
        @Override
        public int getItemCount() {
            return 32;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public StickerViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageFrame);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new StickerAdapter.StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerViewHolder itemHolder = (StickerViewHolder) viewHolder;
            itemHolder.imageView.setImageBitmap(InsertBackgroundActivity.loadAssetBitmap(InsertBackgroundActivity.this, "ThumbSticker/sticker_" + (position) + ".webp"));
            itemHolder.imageView.setId(position);
            itemHolder.itemView.setOnClickListener(new StickerThumbClickListener(this,position));

        }
    }
    public class StickerListener {
        public InsertBackgroundActivity activity = InsertBackgroundActivity.this;
    }
    /**
     * Renders the view at its current laid-out size into a 16-bit RGB_565 bitmap, which has no
     * alpha. The view must already have a non-zero size, because createBitmap throws for a width
     * or height of 0.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // White is used only when the view has no background drawable.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The constructor runs on the calling thread, which is the UI thread for every caller shown,
     * and shows the progress dialog there. doInBackground writes the file off the UI thread, and
     * onPostExecute dismisses the dialog and chooses where to go next.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap;
        public boolean shareResult;

        public SaveImageTask(Bitmap bitmap, boolean shareResult) {
            this.bitmap = bitmap;
            this.shareResult = shareResult;
            progressDialog = new ProgressDialog(InsertBackgroundActivity.this);
            progressDialog.setMessage("Saving..");
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A failed write (empty path) or a plain save opens FinishedLastActivity with the path
            // as an extra, under request code 2000. Only a successful share request reaches the
            // chooser below.
            if (savedImagePath.equals("") || !this.shareResult) {
                Intent intent = new Intent(InsertBackgroundActivity.this, FinishedLastActivity.class);
                intent.putExtra("link_photo_es", savedImagePath);
                startActivityForResult(intent, 2000);
                return;
            }
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            shareIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
            // The authority must match a FileProvider configured for this file's location.
            // Otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(InsertBackgroundActivity.this, "com.sa.cutcut.background.changer.provider", new File(savedImagePath));
            shareIntent.putExtra("android.intent.extra.STREAM",uri);
            InsertBackgroundActivity.this.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        @Override
        protected Void doInBackground(Void[] voids) {
            // mkdir creates only the last folder level. Its return value, false when the folder
            // already exists, is ignored.
            File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Background Editor");
            folder.mkdir();
            Calendar now = Calendar.getInstance();
            // Builds the name from the date and time fields, each zero-padded so that no two times
            // give the same name. MONTH is zero-based.
            File file = new File(folder, String.format(Locale.US, "%02d%02d%d%02d%02d%02d%03d.jpg", now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.YEAR), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), now.get(Calendar.MILLISECOND)));
            String filePath = "";
            // filePath is set only after the compress and the scanner connect both succeed. Any
            // exception leaves it "", which onPostExecute treats as a failed save. The media
            // scanner client is given the file path, and connect returns without waiting for the
            // scan.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    mediaScanner = new MediaScannerConnection(InsertBackgroundActivity.this, new InsertBackgroundScanClient(InsertBackgroundActivity.this, file.toString()));
                    mediaScanner.connect();
                    filePath = file.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Written on the background thread. AsyncTask runs onPostExecute on the UI thread only
            // after this method returns, so that method sees the new value.
            savedImagePath = filePath;
            return null;
        }
    }
    /**
     * Picks up a text image that another screen has prepared. When pendingTextImport is set, the
     * image is decoded from external storage, added as a sticker, and a false value is stored in
     * the preferences. All exceptions are swallowed.
     */
    public void onResume() {
        super.onResume();
        String keyEdit = "com.sa.cutcut.background.bubble_id.";
        Boolean showEdit = Boolean.valueOf(false);
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Boolean showEdit2 = Boolean.valueOf(prefs.getBoolean(keyEdit+"true", showEdit));
            if (pendingTextImport) {
                addSticker(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                        + "/temporary_new_cut_out_text_tai.png"));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("com.sa.cutcut.background.changer.bubble_id.true", false);
                editor.apply();
            }
            // The flag is cleared only when nothing above threw. If the decode or add fails, the
            // catch skips this line, so the import is tried again on the next resume.
            pendingTextImport = false;
        } catch (Exception e) {
        }
    }

    /**
     * savedImagePath starts as "", which is the value onPostExecute reads as a failed save.
     */
    public InsertBackgroundActivity() {
        Color.parseColor("#00ff00");
        this.savedImagePath = "";
    }

}
