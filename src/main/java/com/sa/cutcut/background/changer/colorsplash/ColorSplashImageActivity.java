/*
 * A color-splash editor screen. It loads a photo through Glide, starting with a bundled drawable
 * and later taking one from the camera or the gallery. It keeps the full-color image and a
 * grayscale copy in static fields, and assigns one of them, or a tinted gray copy, to the drawing
 * view's sourceBitmap depending on the mode button pressed. Seek bars set brush size, opacity and
 * offset, with live previews while dragging. Undo restores numbered JPEG snapshots from a hidden
 * log folder, and loading or resetting empties that folder and the undo vector. Save and share
 * write the drawing as a timestamped JPEG, run the media scanner on it, then open a share chooser
 * or the finished screen.
 */
package com.sa.cutcut.background.changer.colorsplash;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.helper.options.HelperOptions;
import com.monitor.android.lifecycle.core.ActivityMonitor;
import com.monitor.android.lifecycle.core.ActivityStateListener;

import app.blur.handlers.MediaScanPathClient;
import app.ui.dialog.listeners.ActivityLifecycleHelper;
import app.ui.dialog.listeners.CameraClickListener;
import app.ui.dialog.listeners.GalleryClickListener;
import yuku.ambilwarna.AmbilWarnaDialog;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.blur.BrushCoustomView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * The activity is its own click and seek bar listener, so every button goes through one onClick
 * switch on view id and all three seek bars share callbacks that branch on seek bar id.
 */
public class ColorSplashImageActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Views and bitmaps are static, so other code can read them without holding the activity;
     * onCreate reassigns them, so they hold whatever the most recently created instance stored.
     */
    public static SeekBar widthSeekBar;
    public static SeekBar offsetSeekBar;
    public static SeekBar opacitySeekBar;
    public static ImageView previewView;
    public static TouchImageView drawingView;
    public static BrushCoustomView brushView;
    /**
     * Full-color image and its grayscale copy; grayBitmap is rebuilt from originalBitmap on load,
     * on reset and each time a recolor is confirmed.
     */
    public static Bitmap originalBitmap;
    /**
     * Raw Vector used only as an undo stack: undo removes its last entry, while load and reset
     * clear it together with the log folder.
     */
    public static Vector undoHistory;
    public static Bitmap grayBitmap;
    public static File logDir;
    public static int screenWidth;
    /**
     * Hand icon scaled to 120x120 in onCreate and drawn in the offset preview.
     */
    public Bitmap handBitmap;
    public Context appContext;
    /**
     * Last color confirmed in the recolor picker.
     */
    public int selectedColor;
    /**
     * A hidden folder of its own, apart from outputDir: undo reads canvasLog<n>.jpg files from
     * here, and clearLogDir deletes every file in it.
     */
    public static String saveDirectory = Environment.getExternalStorageDirectory() + "/.canvasLog";
    /**
     * Created in onCreate if it does not exist; save and share write <millis>.jpg files here.
     */
    public String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Background Editor";
    public ImageButton newButton, resetButton, undoButton, fitButton, saveButton, shareButton, colorButton, grayButton, recolorButton, zoomButton, offsetButton;
    public ImageView offsetDemoView, backIcon;
    public Button offsetOkButton;
    public ProgressDialog loadingDialog;
    public android.app.ProgressDialog progressDialog;
    public LinearLayout adLayout, offsetLayout;
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from a gallery result
     * (1).
     */
    public int cameraRequestCode = 0, galleryRequestCode = 1;
    public ActivityStateListener lifecycleHelper;

    public ActivityMonitor activityMonitor;
    public String savedPath;
    /**
     * Replaced by a new timestamped file on each launchCamera call, so every capture targets its
     * own file.
     */
    public File cameraFile = new File(android.os.Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    /**
     * Resource URI used until an image is picked; launchCamera and the gallery result overwrite
     * it, and loadImageFromUri loads whatever it holds.
     */
    public Uri imageUri = Uri.parse("android.resource://com.sa.cutcut.background/drawable/me");

    /**
     * Glide target with a 512x512 request size, so Glide sizes loaded images for that box instead
     * of full resolution.
     */
    public SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>(512, 512) {
        @Override
        public void onResourceReady(Bitmap image, Transition<? super Bitmap> paramTransition) {
            // A newly delivered image replaces the original, then the gray copy is derived from it
            // before the log folder is emptied and the drawing view is reset, unzoomed with scale
            // 1, centred and given a rebuilt brush.
            originalBitmap = image;
            grayBitmap = toGrayscale(originalBitmap);
            clearLogDir();
            drawingView.resetDrawing();
            drawingView.scale=1;
            drawingView.resetScale();
            drawingView.centerImage();
            drawingView.updateBrush();
            // Highlights match a fresh start: color mode selected, the other three mode buttons
            // dark gray.
            grayButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            zoomButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            colorButton.setBackgroundColor(getResources().getColor(R.color.selected));
            recolorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));

            // Cleared after the log folder is emptied so the vector and the snapshot files stay in
            // step.
            undoHistory.clear();
        }
    };

    /**
     * Static entry points that forward to the instance methods for callers that hold the activity.
     */
    public static void launchCameraFrom(ColorSplashImageActivity activity) {
        activity.launchCamera();
    }

    public static void pickImageFrom(ColorSplashImageActivity activity) {
        activity.pickFromGallery();
    }

    public final void launchCamera() {
        // The file path is set before the intent is built; imageUri keeps its file URI for
        // loadImageFromUri once the capture returns.
        this.cameraFile = new File(android.os.Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        this.imageUri = Uri.fromFile(this.cameraFile);
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera app receives a FileProvider content URI built with the authority
        // "<package>.provider" rather than a raw file path.
        cameraIntent.putExtra("output", FileProvider.getUriForFile(getApplicationContext(), this.getApplicationContext().getPackageName() + ".provider", cameraFile));
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // If no app handles the capture action, nothing starts and no result ever arrives.
        if (cameraIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            this.startActivityForResult(cameraIntent, cameraRequestCode);
        }

    }

    // Removes every file in the log folder, creating the folder first if needed.
    public final void clearLogDir() {
        logDir = new File(ColorSplashImageActivity.saveDirectory);
        if (!logDir.exists())
            logDir.mkdirs();
        // File.list() can return null, so the loop runs only for a readable directory; only direct
        // children are deleted, not nested folders.
        if ((logDir.isDirectory()) && (logDir.list() != null)) {
            for (String aLogDir : logDir.list()) {
                new File(ColorSplashImageActivity.logDir, aLogDir).delete();
            }
        }
    }

    /**
     * Opens a chooser over apps that return any image type; the picked URI comes back in
     * onActivityResult under galleryRequestCode.
     */
    public final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
    }


    /**
     * Only RESULT_OK is handled; a cancelled or failed pick leaves the current image untouched.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                // Gallery results carry the image URI in the returned intent; it is stored in
                // imageUri and loaded into imageTarget.
                this.imageUri = data.getData();
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
                bitmapRequestBuilder.load(data.getData());
                bitmapRequestBuilder.into(imageTarget);

            } else if (requestCode == cameraRequestCode) {
                // The camera result carries no data here; the image is read from the URI that
                // launchCamera stored.
                this.loadImageFromUri();

            }
        }
    }

    public final void loadImageFromUri() {
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        bitmapRequestBuilder.load(this.imageUri);
        bitmapRequestBuilder.into(imageTarget);

    }

    /**
     * Returns a new bitmap of the same size with saturation set to 0 through a color matrix.
     * ARGB_4444 keeps 4 bits per channel, so each channel has 16 levels.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * The lifecycle helper and monitor are notified before the framework callback on both pause
     * and resume.
     */
    public void onPause() {
        this.lifecycleHelper.onActivityPaused(this);
        this.activityMonitor.pause();
        super.onPause();
    }

    public void onResume() {
        this.lifecycleHelper.onActivityResumed(this);

        this.activityMonitor.resume();
        super.onResume();
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    throw new NullPointerException();
                }
            default:
        }

    }

    /**
     * Back ends the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The settings item is consumed with no action; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each case returns after its work, so exactly one button's action runs per click.
     */
    public void onClick(final View v) {
        Log.wtf("Click : ", "Inside onclick");
        switch (v.getId()) {
            case R.id.newBtn: {

                // A cancelable chooser dialog; its camera and gallery icons get listeners that
                // receive both this activity and the dialog.
                final Dialog dialog = new Dialog(this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.image_pic_dialog);
                ImageView camera = (ImageView) dialog.findViewById(R.id.iv_camera);

                ImageView gallery = (ImageView) dialog.findViewById(R.id.iv_gallery);

                gallery.setOnClickListener(new GalleryClickListener(this, dialog));
                camera.setOnClickListener(new CameraClickListener(this, dialog));

                dialog.show();
                return;

            }
            case R.id.resetBtn: {
                // Confirmation dialog; the reset itself runs only when its save button is tapped.
                final ResetDialog dialog = new ResetDialog(this);
                dialog.show();
                return;
            }
            case R.id.undoBtn: {
                // Undo loads snapshot historyIndex-1. With historyIndex 3, canvasLog2.jpg is
                // loaded, canvasLog3.jpg is deleted and the index becomes 2. If the earlier file
                // does not exist, as with canvasLog-1.jpg at index 0, nothing changes.
                String previousSnapshot = saveDirectory + "/" + "canvasLog" + (drawingView.historyIndex - 1) + ".jpg";

                Log.wtf("Current Image ", previousSnapshot);
                File previousFile = new File(previousSnapshot);

                if (previousFile.exists()) {
                    drawingView.drawingBitmap = null;
                    // The snapshot is decoded as mutable ARGB_8888 because it is then set as the
                    // drawing canvas's bitmap, and Canvas.setBitmap rejects immutable bitmaps.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inMutable = true;

                    drawingView.drawingBitmap = BitmapFactory.decodeFile(previousSnapshot, options);
                    drawingView.setImageBitmap(drawingView.drawingBitmap);
                    drawingView.drawingCanvas.setBitmap(drawingView.drawingBitmap);
                    // The current snapshot is removed after the restore so the next snapshot
                    // written at this index starts clean.
                    File currentFile = new File(saveDirectory + "/" + "canvasLog" + drawingView.historyIndex + ".jpg");

                    if (currentFile.exists()) {
                        currentFile.delete();
                    }
                    drawingView.historyIndex--;
                    undoHistory.remove(undoHistory.size() - 1);
                }
                return;

            }
            case R.id.fitBtn: {
                // Fit resets scale to 1, so brush size becomes progress + 50; with the bar at 100
                // that gives 150.
                drawingView.scale = 1;
                drawingView.brushSize = ((widthSeekBar.getProgress() + 50) / drawingView.scale);
                drawingView.updateBrush();

                brushView.setShapeRadiusRatio(((widthSeekBar.getProgress() + 50) / drawingView.scale));
                // Scale and brush are set before resetScale and centerImage run.
                drawingView.resetScale();
                drawingView.centerImage();
                return;
            }
            case R.id.ic_back: {
                finish();
                return;
            }
            // Save and share share one path that writes <outputDir>/<millis>.jpg and then branches
            // on which button was clicked.
            case R.id.saveBtn:
            case R.id.shareBtn: {
                long timeStamp = System.currentTimeMillis();
                savedPath = outputDir + "/" + timeStamp + ".jpg";
                File file = new File(savedPath);
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    // JPEG at quality 90. A failure is printed and the partial file deleted, and
                    // the steps below run only if the file exists.
                    drawingView.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                }

                if (file.exists()) {
                    // The scanner is handed to the client before connect() so the client holds the
                    // connection once it opens.
                    MediaScanPathClient msClient = new MediaScanPathClient(savedPath);
                    MediaScannerConnection mediaScanner = new MediaScannerConnection(this, msClient);
                    msClient.scanner = mediaScanner;
                    mediaScanner.connect();

                    // Share opens a chooser with a content URI and returns without opening the
                    // finished screen.
                    if (v.getId() == R.id.shareBtn) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // The FileProvider authority here is a fixed string, unlike launchCamera,
                        // which builds it from the package name.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.sa.cutcut.background.changer.provider", file));
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                        return;
                    }
                    // Save opens the finished screen and passes the file path in the
                    // "link_photo_es" extra.
                    Intent intent = new Intent(this, FinishedLastActivity.class);
                    intent.putExtra("link_photo_es", savedPath);
                    startActivity(intent);
                }
                return;
            }
            case R.id.colorBtn: {
                // Modes set touchMode 0, and only the zoom button sets 1. The color mode feeds the
                // original to the view and marks colorMode -1.
                drawingView.touchMode = 0;
                recolorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                grayButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                zoomButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                colorButton.setBackgroundColor(getResources().getColor(R.color.selected));
                drawingView.sourceBitmap = originalBitmap;
                drawingView.applySourceBitmap();
                drawingView.redrawCanvas();
                drawingView.colorMode = -1;
                return;
            }
            case R.id.recolorBtn: {

                // The picker opens at #4149b6; nothing changes in the view until a color is
                // confirmed.
                drawingView.touchMode = 0;
                colorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                zoomButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                recolorButton.setBackgroundColor(getResources().getColor(R.color.selected));
                grayButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                new AmbilWarnaDialog(ColorSplashImageActivity.this, Color.parseColor("#4149b6"), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    // Cancel keeps the previous source bitmap and colorMode; only the button
                    // highlights have changed.
                    public void onCancel(AmbilWarnaDialog picker) {

                    }

                    public void onOk(AmbilWarnaDialog picker, int color) {

                        ColorSplashImageActivity.this.selectedColor = color;
                        // Each channel becomes a gain of value/256, so a picked 0xFF8000FF gives
                        // red 0.5, green 0, blue and alpha about 0.996.
                        float rc = (color >> 16 & 0xFF) / 256f;
                        float rg = (color >> 8 & 0xFF) / 256f;
                        float rb = (color & 0xFF) / 256f;
                        float ra = (color >> 24 & 0xFF) / 256f;
                        // Scales each channel of the gray copy by the picked color
                        float colorMatrix[] = {
                                rc, 0, 0, 0, 0,
                                0, rg, 0, 0, 0,
                                0, 0, rb, 0, 0,
                                0, 0, 0, ra, 0
                        };
                        // A fresh gray copy is made first so tints never stack. The filter is
                        // drawn over that copy, which then becomes the view's source with
                        // colorMode set to the picked color.
                        grayBitmap = toGrayscale(originalBitmap);
                        Canvas canvas = new Canvas(grayBitmap);
                        Paint paint = new Paint();
                        ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                        paint.setColorFilter(filter);
                        canvas.drawBitmap(grayBitmap, 0, 0, paint);
                        drawingView.sourceBitmap = grayBitmap;
                        drawingView.applySourceBitmap();
                        drawingView.redrawCanvas();
                        drawingView.colorMode = color;
                    }

                }).show();
                return;
            }
            case R.id.grayBtn: {
                drawingView.touchMode = 0;
                recolorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                colorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                zoomButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                grayButton.setBackgroundColor(getResources().getColor(R.color.selected));
                // A new grayscale bitmap is built on each press instead of reusing grayBitmap,
                // which may hold a tinted copy after a recolor. This mode marks colorMode -2.
                drawingView.sourceBitmap = toGrayscale(originalBitmap);
                drawingView.applySourceBitmap();
                drawingView.redrawCanvas();
                drawingView.colorMode = -2;
                return;
            }
            case R.id.zoomBtn: {

                // Zoom changes only touchMode and the highlights; the source bitmap and colorMode
                // stay as they were.
                drawingView.touchMode = 1;
                recolorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                grayButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                colorButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                zoomButton.setBackgroundColor(getResources().getColor(R.color.selected));
                return;
            }

            // The offset panel is shown here and hidden by its OK button, which also clears the
            // highlight.
            case R.id.offsetBtn: {
                offsetButton.setBackgroundColor(getResources().getColor(R.color.selected));
                offsetLayout.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.offsetOk: {
                offsetButton.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                offsetLayout.setVisibility(View.INVISIBLE);
                return;
            }


        }
    }

    /**
     * Setup order matters: window features before content, views looked up before bitmaps and seek
     * bars are wired, and the log folder cleared before the drawing view is reset.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.appContext = this;
        this.setContentView(R.layout.activity_colorsplash);
        HelperOptions bp = new HelperOptions();
        // One helper object serves both as the lifecycle listener for onPause and onResume and as
        // the monitor's listener.
        ActivityLifecycleHelper helper = new ActivityLifecycleHelper(this, bp);
        this.lifecycleHelper = helper;
        (this.activityMonitor = new ActivityMonitor(this, helper)).start();
        this.activityMonitor.enabled = true;
        AnimationUtils.loadAnimation(this, R.anim.shake_xads);

        progressDialog = new ProgressDialog(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Video is LOADING");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle("Please wait...");
        undoHistory = new Vector();
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        screenWidth = size.x;
        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hand);
        // Scaling to 120x120 gives the hand the size the offset preview positions assume.
        handBitmap = Bitmap.createScaledBitmap(handBitmap, 120, 120, true);

        drawingView = (TouchImageView) this.findViewById(R.id.drawingImageView);
        previewView = (ImageView) this.findViewById(R.id.preview);

        // Bundled image used until the user loads one; its gray copy is made at once so gray and
        // recolor have a source.
        originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.me);
        grayBitmap = this.toGrayscale(originalBitmap);
        this.adLayout = (LinearLayout) findViewById(R.id.lv_adview);
        this.offsetLayout = (LinearLayout) findViewById(R.id.offsetLayout);

        this.newButton = (ImageButton) this.findViewById(R.id.newBtn);
        this.resetButton = (ImageButton) this.findViewById(R.id.resetBtn);
        this.undoButton = (ImageButton) this.findViewById(R.id.undoBtn);
        this.fitButton = (ImageButton) this.findViewById(R.id.fitBtn);
        this.saveButton = (ImageButton) this.findViewById(R.id.saveBtn);
        this.shareButton = (ImageButton) this.findViewById(R.id.shareBtn);
        this.colorButton = (ImageButton) this.findViewById(R.id.colorBtn);
        this.recolorButton = (ImageButton) this.findViewById(R.id.recolorBtn);
        this.grayButton = (ImageButton) this.findViewById(R.id.grayBtn);
        this.zoomButton = (ImageButton) this.findViewById(R.id.zoomBtn);
        this.backIcon = (ImageView) this.findViewById(R.id.ic_back);
        this.offsetButton = (ImageButton) this.findViewById(R.id.offsetBtn);


        this.offsetOkButton = (Button) this.findViewById(R.id.offsetOk);
        this.offsetDemoView = (ImageView) this.findViewById(R.id.offsetDemo);
        this.newButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.fitButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.colorButton.setOnClickListener(this);
        this.recolorButton.setOnClickListener(this);
        this.grayButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.offsetButton.setOnClickListener(this);
        this.offsetOkButton.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);

        offsetSeekBar = (SeekBar) this.findViewById(R.id.offsetBar);
        widthSeekBar = (SeekBar) this.findViewById(R.id.widthSeekBar);
        opacitySeekBar = (SeekBar) this.findViewById(R.id.opacitySeekBar);
        brushView = (BrushCoustomView) this.findViewById(R.id.magnifyingView);
        // This ratio is computed from the layout's progress and max before setMax(300) runs below.
        brushView.setShapeRadiusRatio(((float) ((SeekBar) widthSeekBar).getProgress()) / ((SeekBar) widthSeekBar).getMax());
        // Width ranges 0..300, so at scale 1 the brush spans 50..350. Opacity ranges 0..240, so
        // drawing opacity spans 15..255.
        widthSeekBar.setMax(300);
        // The bar starts at the drawing view's current brush size.
        widthSeekBar.setProgress((int) drawingView.brushSize);
        offsetSeekBar.setProgress(0);
        offsetSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        opacitySeekBar.setProgress(drawingView.opacity);
        widthSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);

        File dir = new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Undo snapshots from any earlier session are cleared before the drawing view starts fresh.
        this.clearLogDir();
        drawingView.resetDrawing();

        // commit() writes the "show" flag synchronously before the ad setup continues.
        PreferenceManager.getDefaultSharedPreferences(ColorSplashImageActivity.this).edit().putString("show", "no").commit();

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ads_bannertoshow_top);
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        frameLayout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();


        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display1 = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display1.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The adaptive banner takes its width in dp, so 1080 pixels at density 3 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / density));
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }

    /**
     * Pressing the offset bar shows the hand preview; pressing either other bar shows the brush
     * preview.
     */
    public void onStartTrackingTouch(final SeekBar seekBar) {
        if (seekBar.getId() == R.id.offsetBar) {
            offsetDemoView.setVisibility(View.VISIBLE);
            Bitmap preview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            preview = preview.copy(Bitmap.Config.ARGB_8888, true);
            Canvas previewCanvas = new Canvas(preview);
            Paint paint_blur = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint_blur.setColor(Color.GREEN);
            // The 300x300 preview draws a radius-30 circle at x 150 whose centre rises by the
            // offset, from y 150 at 0 to y 50 at 100. The hand is drawn at (95,150) and covers
            // 95..215 by 150..270.
            previewCanvas.drawCircle(150, 150 - offsetSeekBar.getProgress(), 30, paint_blur);
            previewCanvas.drawBitmap(handBitmap, 95, 150, null);
            offsetDemoView.setImageBitmap(preview);
        } else
            brushView.setVisibility(View.VISIBLE);
    }

    /**
     * Each branch updates the brush preview first and then the drawing view's matching value,
     * followed by updateBrush so the brush is rebuilt.
     */
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (seekBar.getId() == R.id.widthSeekBar) {
            brushView.drawOutline = true;
            brushView.shape.fillPaint.setAlpha(255);
            // Radius and brush size both use (progress + 50) / scale, so the preview matches the
            // painted brush.
            brushView.setShapeRadiusRatio(((widthSeekBar.getProgress() + 50) / drawingView.scale));
            Log.wtf("radious :", "" + widthSeekBar.getProgress());
            brushView.invalidate();
            drawingView.brushSize = ((widthSeekBar.getProgress() + 50) / drawingView.scale);
            drawingView.updateBrush();
        } else if (seekBar.getId() == R.id.opacitySeekBar) {
            brushView.drawOutline = false;
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            // The preview alpha uses the raw progress (0..240), while the drawing opacity adds 15,
            // so a bar at 0 still paints at 15.
            brushView.shape.fillPaint.setAlpha(opacitySeekBar.getProgress());
            brushView.invalidate();
            drawingView.opacity = (progress + 15);
            drawingView.updateBrush();
        } else if (seekBar.getId() == R.id.offsetBar) {
            // Same drawing as onStartTrackingTouch, redrawn so the circle follows the bar.
            Bitmap preview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            preview = preview.copy(Bitmap.Config.ARGB_8888, true);
            Canvas previewCanvas = new Canvas(preview);
            Paint paint_blur = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint_blur.setColor(Color.GREEN);
            previewCanvas.drawCircle(150, 150 - offsetSeekBar.getProgress(), 30, paint_blur);
            previewCanvas.drawBitmap(handBitmap, 95, 150, null);
            offsetDemoView.setImageBitmap(preview);
        }
    }

    /**
     * Releasing the bar hides whichever preview onStartTrackingTouch showed.
     */
    public void onStopTrackingTouch(final SeekBar seekBar) {
        if (seekBar.getId() == R.id.offsetBar)
            offsetDemoView.setVisibility(View.INVISIBLE);
        else
            brushView.setVisibility(View.INVISIBLE);
    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Inner dialog so its buttons can reach the activity's bitmaps, buttons and clearLogDir.
     */
    public class ResetDialog extends Dialog {

        public Context context;

        public ResetDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void show() {
            // Content is built inside show(), so the no-title request comes before setContentView,
            // as Android requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.reset, null);

            // Neither outside taps nor back dismiss it; only cancel or save close it.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);

            super.setContentView(view);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            Button save = (Button) view.findViewById(R.id.save);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResetDialog.this.dismiss();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResetDialog.this.dismiss();

                    // Runs the same reset as a newly loaded image but keeps originalBitmap, so the
                    // current photo starts over unpainted.
                    grayBitmap = toGrayscale(originalBitmap);
                    clearLogDir();
                    drawingView.resetDrawing();
                    drawingView.scale=1;
                    drawingView.resetScale();
                    drawingView.centerImage();
                    drawingView.updateBrush();
                    grayButton.setBackgroundColor(ColorSplashImageActivity.this.getResources().getColor(R.color.dark_gray));
                    zoomButton.setBackgroundColor(ColorSplashImageActivity.this.getResources().getColor(R.color.dark_gray));
                    colorButton.setBackgroundColor(ColorSplashImageActivity.this.getResources().getColor(R.color.selected));
                    recolorButton.setBackgroundColor(ColorSplashImageActivity.this.getResources().getColor(R.color.dark_gray));

                    undoHistory.clear();
                }
            });
            super.show();

        }


    }
}
