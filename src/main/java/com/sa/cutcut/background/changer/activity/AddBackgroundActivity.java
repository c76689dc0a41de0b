/*
 * Lets the user place the cut-out image as a movable sticker over a background, add more stickers,
 * text images, a background color or a cropped gallery photo, and then save or share the result.
 * onCreate wires up the buttons and two horizontal lists. The list adapters load numbered
 * thumbnails from assets and pass each tap, with its position, to a listener class. Stickers live
 * in stickerFrame and stickerViews, and the static selectedSticker marks the one in edit mode.
 * Each save or share path first clears that edit mode and then snapshots stickerFrame with
 * captureView. SaveImageTask writes the snapshot off the main thread into savedImagePath, then
 * opens either FinishedLastActivity or a share chooser.
 */
package com.sa.cutcut.background.changer.activity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddBackgroundBackgroundListener;
import app.listeners.AddBackgroundCallback;
import app.listeners.AddBackgroundColorListener;
import app.listeners.AddBackgroundScanClient;
import app.listeners.AddBackgroundStickerListener;
import app.textinput.EditableSticker;
import app.textinput.StickerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sa.cutcut.background.changer.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AddBackgroundActivity extends Activity {
    public Bundle adExtras;
    public ImageButton backButton;
    public ImageView backgroundImage;
    /**
     * Start value passed to the color picker dialog. Nothing in this class assigns it after
     * construction.
     */
    public int backgroundColor = Color.YELLOW;

    public ImageButton backgroundButton;
    public RecyclerView backgroundList;
    public InterstitialAd interstitialAd;
    public ImageButton galleryButton;
    public ImageButton stickerButton;
    public RecyclerView stickerList;
    public ImageButton textButton;
    public ImageButton saveButton;
    public ImageButton shareButton;
    public ImageButton colorButton;

    /**
     * Static. It is set from the default display in onCreate and used there to push stickerFrame
     * down by a tenth of the screen height.
     */
    public static int screenHeight;

    /**
     * Path of the last saved JPEG, or the empty string when saving failed. SaveImageTask writes it
     * in doInBackground and reads it in onPostExecute.
     */
    public String savedImagePath = "";
    /**
     * Held on the activity so the scan connection stays referenced after doInBackground returns.
     * Each save replaces it.
     */
    public MediaScannerConnection mediaScanner;


    /**
     * Created and shown by each SaveImageTask constructor and dismissed in that task's
     * onPostExecute.
     */
    public ProgressDialog progressDialog;


    /**
     * Saves a captured bitmap as a JPEG, then shows either the result screen or a share chooser.
     * The constructor shows the progress dialog, so callers create the task on the main thread;
     * every caller here does so from a click or an ad callback.
     */
    public class SaveImageTask extends AsyncTask<Void, Object, Void> {
        public Bitmap bitmap;
        public boolean shareAfterSave;

        public SaveImageTask(Bitmap bitmap, boolean shareAfterSave) {
            AddBackgroundActivity.this.progressDialog = new ProgressDialog(AddBackgroundActivity.this);
            AddBackgroundActivity.this.progressDialog.setMessage("Saving..");
            AddBackgroundActivity.this.progressDialog.show();
            this.bitmap = bitmap;
            this.shareAfterSave = shareAfterSave;
        }

        @Override
        public Void doInBackground(Void... params) {
            AddBackgroundActivity activity = AddBackgroundActivity.this;
            Bitmap image = this.bitmap;
            // The folder sits directly under the external storage root. The result of mkdir is
            // ignored, so an existing folder is fine, and a folder that can't be made surfaces as
            // an exception when the stream opens.
            File folder = new File(Environment.getExternalStorageDirectory(), "Background Editor");
            folder.mkdir();
            // The file name is built from the current date and time
            Calendar calendar = Calendar.getInstance();
            // Fields are zero-padded, so no two times give the same name. MONTH is zero-based.
            File file = new File(folder, String.format(Locale.US, "%02d%02d%d%02d%02d%02d%03d.jpg",
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                    calendar.get(Calendar.MILLISECOND)));
            String path;
            // An exception while opening the stream and one while writing both end with path set
            // to the empty string, which onPostExecute treats as a failed save.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                try {
                    // Quality 100 is the highest JPEG quality setting.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    String filePath = file.toString();
                    // The scan starts only after the stream is flushed and closed, so the media
                    // scanner sees the complete file. AddBackgroundScanClient is given the file
                    // path.
                    activity.mediaScanner = new MediaScannerConnection(activity, new AddBackgroundScanClient(activity, filePath));
                    activity.mediaScanner.connect();
                    path = file.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            }
            activity.savedImagePath = path;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            AddBackgroundActivity.this.progressDialog.dismiss();
            // A failed save is never shared. When the path is empty, or when sharing was not asked
            // for, the result screen opens with the path, so on failure it receives an empty
            // string. Request code 2000 has no branch in this class's onActivityResult.
            if (AddBackgroundActivity.this.savedImagePath.equals("") || !this.shareAfterSave) {
                Intent intent = new Intent(AddBackgroundActivity.this, FinishedLastActivity.class);
                intent.putExtra("link_photo_es", AddBackgroundActivity.this.savedImagePath);
                AddBackgroundActivity.this.startActivityForResult(intent, 2000);
                return;
            }
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("image/*");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            sendIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
            // The file is sent as a content Uri from this FileProvider authority rather than as a
            // raw path, so the receiving app reads it through the provider.
            sendIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(AddBackgroundActivity.this, "com.sa.cutcut.background.changer.provider", new File(AddBackgroundActivity.this.savedImagePath)));
            AddBackgroundActivity.this.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    private static String LOG_TAG = "URI VAL";
    /**
     * Requested together in onCreate under request code 1.
     */
    public static String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Every sticker currently in stickerFrame, in the order it was added. The inline onDelete
     * removes entries again.
     */
    public ArrayList<View> stickerViews;
    public static StickerView currentEditor;
    /**
     * The single sticker in edit mode. It is static, so every instance of this activity shares it
     * and it outlives the activity.
     */
    public static EditableSticker selectedSticker;
    /**
     * Holds the stickers over the background. It is the view captured for both saving and sharing.
     */
    public FrameLayout stickerFrame;

    /**
     * File path of the last cropped gallery image, resolved in onActivityResult.
     */
    public String imagePath;

    /**
     * Empty marker type handed to StickerAdapter. StickerPicker is its only implementation here.
     */
    public interface StickerSource {
    }

    /**
     * Carries a reference to the enclosing activity in its activity field.
     */
    public class StickerPicker implements StickerSource {
        public AddBackgroundActivity activity = AddBackgroundActivity.this;
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        public StickerSource source;

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public StickerViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.imageFrame);
            }
        }

        public StickerAdapter(StickerSource stickerSource) {
            this.source = stickerSource;
        }

        @Override
        public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
            // Position n maps to asset sticker_n.webp. A missing asset leaves the thumbnail empty,
            // because loadAssetBitmap returns null.
            stickerViewHolder.thumbnail.setImageBitmap(AddBackgroundActivity.loadAssetBitmap(AddBackgroundActivity.this, "ThumbSticker/sticker_" + position + ".webp"));
            // The view id is set to the position. The click listener also receives the position.
            stickerViewHolder.thumbnail.setId(position);
            stickerViewHolder.itemView.setOnClickListener(new AddBackgroundStickerListener(this, position));
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // Fixed at 32, so positions 0 to 31 load sticker_0 to sticker_31. The count is not
            // checked against the assets folder.
            return 32;
        }
    }

    public interface BackgroundSource {
    }

    public class BackgroundPicker implements BackgroundSource {
        public AddBackgroundActivity activity = AddBackgroundActivity.this;
    }

    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
        public BackgroundSource source;

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public BackgroundViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.imageFrame);
            }
        }

        public BackgroundAdapter(BackgroundSource backgroundSource) {
            this.source = backgroundSource;
        }

        @Override
        public void onBindViewHolder(BackgroundViewHolder backgroundViewHolder, int position) {
            // Position n loads ThumbBackground/bn.webp; for example, position 3 loads b3.webp. A
            // missing asset gives a null bitmap and an empty tile.
            backgroundViewHolder.thumbnail.setImageBitmap(AddBackgroundActivity.loadAssetBitmap(AddBackgroundActivity.this, "ThumbBackground/b" + position + ".webp"));
            backgroundViewHolder.thumbnail.setId(position);
            // The listener receives this adapter and the position of the tapped tile.
            backgroundViewHolder.itemView.setOnClickListener(new AddBackgroundBackgroundListener(this, position));
        }

        @Override
        public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem_square, viewGroup, false));
        }

        @Override
        public int getItemCount() {
                // Fixed at 20, which gives thumbnails b0 to b19.
                return 20;
        }
    }

    /**
     * Opens an asset and decodes it. It returns null when the asset can't be opened, and also when
     * BitmapFactory can't decode the data. The stream is closed in both cases.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        }
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. RGB_565 stores no alpha, so the capture is fully opaque.
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(capture);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // White is painted only when the view has no background drawable.
            canvas.drawColor(Color.WHITE);
        }
        // view.draw paints the view's own background again and then its children, so the stickers
        // end up on top.
        view.draw(canvas);
        return capture;
    }

    /**
     * Lets code that holds only an activity reference add a sticker. It forwards to addSticker.
     */
    public static void addStickerTo(AddBackgroundActivity addBackgroundActivity, Bitmap bitmap) {
        addBackgroundActivity.addSticker(bitmap);
    }

    /**
     * Adds a new sticker that fills the frame and makes it the only one in edit mode. For example,
     * with sticker A selected, adding B turns A's edit mode off and B's on.
     */
    public final void addSticker(Bitmap bitmap) {
        final EditableSticker sticker = new EditableSticker(this);
        sticker.setImageBitmap(bitmap);

        sticker.setOperationListener(new EditableSticker.StickerListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from both the list and the frame. selectedSticker can still
                // point at the removed sticker afterwards.
                stickerViews.remove(sticker);
                stickerFrame.removeView(sticker);
            }

            @Override
            public void onDuplicate(EditableSticker imageViewExtension) {
                // The copy is built from the same bitmap object. Like any new sticker, it becomes
                // the selected one.
                AddBackgroundActivity.addStickerTo(AddBackgroundActivity.this, bitmap);
            }

            @Override
            public void onSelected(EditableSticker imageViewExtension) {
                // Reads selectedSticker without a null check. onCreate sets it before any sticker
                // can be tapped, and no code here sets it back to null.
                AddBackgroundActivity.selectedSticker.setInEdit(false);
                AddBackgroundActivity.selectedSticker = imageViewExtension;
                AddBackgroundActivity.selectedSticker.setInEdit(true);
            }
        });
        // MATCH_PARENT in both directions makes each sticker view cover the whole frame.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.stickerFrame.addView(sticker, layoutParams);
        this.stickerViews.add(sticker);
        // Turns off the previous sticker's edit mode so only the new one shows it.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request code 1 is the gallery pick. The picked image is sent to the cropper, locked to a
        // 1:1 aspect ratio.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The Uri of the image picked from the media store.
            Uri selectedImageUri = result.getData();
            Log.d(LOG_TAG, "selectedImageUri = " + selectedImageUri.toString());
            CropImageOptions options = new CropImageOptions();
            options.aspectRatioX = 1;
            options.aspectRatioY = 1;
            options.fixAspectRatio = true;
            options.guidelines = CropImageView.Guidelines.ON;
            options.validate();
            options.validate();
            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            // The cropper reads its source and options from this bundle under these key names. Its
            // result comes back under request code 203.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", selectedImageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent, 203);
        }
        // A null Intent, such as from a back press, leaves cropResult null. Only the RESULT_OK
        // branch reads it.
        if (requestCode == 203) {
            CropImageView.CropResult cropResult;
            if (result != null) {
                cropResult = (CropImage.ActivityResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                cropResult = null;
            }
            if (resultCode == RESULT_OK) {
                Uri uri = cropResult.getUri();
                // Asks the content resolver for the file path in the _data column. A null cursor
                // falls back to the Uri's own path.
                Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor == null) {
                    imagePath = uri.getPath();
                } else {
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    cursor.close();
                }
                // Decodes the cropped file in full, then scales it to 600 by 600 without
                // filtering. The crop is locked to 1:1, so the square size keeps its proportions.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                bitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, false);
                backgroundImage.setImageBitmap(bitmap);
            } else if (resultCode == 204) {
                Exception error = cropResult.getError();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Pixel size of the default display.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        setContentView(R.layout.insert_background_activity);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // The request is asynchronous, so the rest of onCreate, including the file read below, runs
        // before the user answers.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // This request code 1 belongs to the permission callback. It is separate from the
            // gallery's request code 1 in onActivityResult.
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
        this.adExtras = new Bundle();
        // Ad requests built with these extras ask for content rated G. The first interstitial load
        // uses them.
        this.adExtras.putString("max_ad_content_rating", "G");
        this.stickerButton = (ImageButton) findViewById(R.id.stickerBtn);
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two lists are toggled so only one shows.
                backgroundList.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
            }
        });
        this.backgroundButton = (ImageButton) findViewById(R.id.backgroundBtn);
        this.backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
            }
        });
        this.textButton = (ImageButton) findViewById(R.id.textBtn);
        this.textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddBackgroundActivity.this, EditTextActivity.class));
            }
        });
        this.shareButton = (ImageButton) findViewById(R.id.shareBtn);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AddBackgroundActivity.selectedSticker != null) {
                    AddBackgroundActivity.selectedSticker.setInEdit(false);
                }
                // Clearing edit mode first keeps the edit controls out of the snapshot. Passing
                // true makes SaveImageTask open the share chooser once the file is written.
                new SaveImageTask(AddBackgroundActivity.captureView(AddBackgroundActivity.this.stickerFrame), true).execute();
            }
        });
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, this.adExtras).build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (AddBackgroundActivity.selectedSticker != null) {
                    AddBackgroundActivity.selectedSticker.setInEdit(false);
                }
                // A save that follows an ad waits until the ad closes. The next ad then starts
                // loading for the following save.
                new SaveImageTask(AddBackgroundActivity.captureView(AddBackgroundActivity.this.stickerFrame), false).execute();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        this.saveButton = (ImageButton) findViewById(R.id.saveBtn);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready, the save moves to onAdClosed. Otherwise the same steps run
                // at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (AddBackgroundActivity.selectedSticker != null) {
                        AddBackgroundActivity.selectedSticker.setInEdit(false);
                    }
                    new SaveImageTask(AddBackgroundActivity.captureView(AddBackgroundActivity.this.stickerFrame), false).execute();
                }
            }
        });
        this.colorButton = (ImageButton) findViewById(R.id.colorBtn);
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker at the current color with alpha support on.
                // AddBackgroundColorListener receives this activity.
                new AmbilWarnaDialog(AddBackgroundActivity.this, backgroundColor, true, new AddBackgroundColorListener(AddBackgroundActivity.this)).show();
            }
        });
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.galleryButton = (ImageButton) findViewById(R.id.galleryBtn);
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK over external images with request code 1, which onActivityResult
                // turns into a square crop.
                AddBackgroundActivity.this.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 1);
            }
        });
        this.stickerViews = new ArrayList<>();
        this.stickerFrame = (FrameLayout) findViewById(R.id.stickerFrameVeiw);
        // Matches the backgroundColor default.
        this.stickerFrame.setBackgroundColor(Color.YELLOW);
        // Uses integer division of the pixel height; for example, a height of 1920 gives an offset
        // of 192.
        this.stickerFrame.setY((float) (screenHeight / 10));
        this.backgroundImage = (ImageView) findViewById(R.id.backgroundImageView);
        // Default background image. A gallery crop replaces it in onActivityResult.
        this.backgroundImage.setImageBitmap(loadAssetBitmap(this, "Background/b4.webp"));
        this.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
            }
        });
        // Reads the cut-out PNG from the external storage root. decodeFile returns null if the
        // file is missing, and the sticker is added anyway.
        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png");
        final EditableSticker sticker = new EditableSticker(this);
        sticker.setImageBitmap(bitmap);
        // This first sticker uses AddBackgroundCallback with the same bitmap, instead of the
        // inline listener that addSticker builds.
        sticker.setOperationListener(new AddBackgroundCallback(this, bitmap));
        this.stickerFrame.addView(sticker);
        this.stickerViews.add(sticker);
        // selectedSticker is set before any list or button can fire, which the inline onSelected
        // in addSticker relies on.
        selectedSticker = sticker;
        sticker.setInEdit(false);
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
        this.backgroundList = (RecyclerView) findViewById(R.id.listview);
        this.backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.backgroundList.setAdapter(new BackgroundAdapter(new BackgroundPicker()));
        this.backgroundList.setBackgroundColor(Color.parseColor("#e9e9e9"));
        // Only the background list shows at first. The sticker and background buttons swap the two
        // lists.
        this.backgroundList.setVisibility(View.VISIBLE);
        this.stickerList = (RecyclerView) findViewById(R.id.listSticker);
        this.stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerList.setAdapter(new StickerAdapter(new StickerPicker()));
        this.stickerList.setBackgroundColor(Color.parseColor("#e9e9e9"));
        this.stickerList.setVisibility(View.GONE);
    }

    /**
     * Not read: onResume takes InsertBackgroundActivity.pendingTextImport, which the text screen sets.
     */
    public static boolean hasPendingText;

    @Override
    public void onResume() {
        super.onResume();
        // Any exception in this block is caught and dropped. An exception before the final reset
        // also skips clearing pendingTextImport, so the import is tried again on the next resume.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            boolean bubbleId = preferences.getBoolean("com.phototocartoon.CartoonEffectPhoto.bubble_id.true", false);
            // Adds the pending text image as a new sticker
            if (InsertBackgroundActivity.pendingTextImport) {
                // Loads the text image from a fixed file under the external storage root and adds
                // it through addSticker, so it becomes the selected sticker.
                Bitmap imageBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_text_tai.png");
                addSticker(imageBitmap);
                SharedPreferences.Editor editor = preferences.edit();
                // Sets the bubble preference flag back to false after the import.
                editor.putBoolean("com.phototocartoon.CartoonEffectPhoto.bubble_id.true", false);
                editor.apply();
            }
            // Cleared on every successful pass, whether or not an import ran, so each pending text
            // is added once.
            InsertBackgroundActivity.pendingTextImport = false;
        } catch (Exception e) {
        }
    }

    public AddBackgroundActivity() {
        Color.parseColor("#00ff00");
    }
}
