/*
 * Shows the cut-out bitmap taken from MainWorkActivity and lets a seek bar soften its edges.
 * Releasing the bar at a nonzero value starts a worker thread behind a modal progress dialog, and
 * a dismiss listener that shares a one-slot holder array with that worker takes the result;
 * releasing it at zero restores the unedited image. Softening builds a blurred alpha mask, derives
 * a shrunk and an enlarged copy of it, and masks the cut-out by both in turn. Done writes
 * currentBitmap as a PNG on a background task, then opens either the background-insertion screen
 * or a share chooser.
 */
package com.sa.cutcut.background.changer.advanceSmooth;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.InsertBackgroundActivity;
import com.sa.cutcut.background.changer.activity.MainWorkActivity;

import java.io.File;
import java.io.FileOutputStream;

public class AdvanceEditActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * originalBitmap keeps the unedited cut-out that every smoothing pass starts from;
     * currentBitmap is what Done saves, and it goes back to originalBitmap when the bar is
     * released at zero.
     */
    public static Bitmap originalBitmap, currentBitmap;
    public ProgressDialog progressDialog;
    public ImageView mainImageView;
    public MediaScannerConnection mediaScanner;
    /**
     * Chooses which branch onStopTrackingTouch takes for a nonzero value; it starts true, which
     * selects the smoothing worker.
     */
    public boolean advancedMode = true;
    public SeekBar seekBar;
    public RelativeLayout smoothLayout;
    /**
     * Set by SaveImageTask.doInBackground to the written file path, or to "" when writing failed;
     * onPostExecute reads it to decide between sharing and moving on.
     */
    public String sharePath = "";

    /**
     * The pixels come from MainWorkActivity.cutOutBitmap; bitmap only supplies the output size and
     * the mask shape. The result is a new bitmap of bitmap's size, or null when any step throws or
     * runs out of memory, so callers must handle null.
     */
    public static Bitmap createSmoothedBitmap(AdvanceEditActivity smoothActivity, Bitmap bitmap, int smoothValue) {
        // A null activity raises NullPointerException here, before anything is allocated.
        if (smoothActivity == null) throw null;
        Bitmap smoothed = null;
        try {
            Bitmap outerPass = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // Scaled without filtering so that the cut-out lines up pixel for pixel with the
            // masks, which share bitmap's size.
            Bitmap scaledCutOut = Bitmap.createScaledBitmap(MainWorkActivity.cutOutBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap[] masks = smoothActivity.createBlurMasks(bitmap, smoothValue);
            Canvas canvas = new Canvas();
            canvas.setBitmap(outerPass);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The enlarged mask is drawn first, so SRC_IN then keeps the cut-out's colours only
            // where that mask has alpha, weighted by it.
            canvas.drawBitmap(masks[1], 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledCutOut, 0.0f, 0.0f, paint);

            Bitmap innerPass = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas innerCanvas = new Canvas();
            innerCanvas.setBitmap(innerPass);
            Paint innerPaint = new Paint();
            innerPaint.setAntiAlias(true);
            // The second pass multiplies the alpha again by the shrunk mask, so edge pixels fade
            // across both blur bands and the interior stays opaque.
            innerCanvas.drawBitmap(masks[0], 0.0f, 0.0f, innerPaint);
            innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            innerCanvas.drawBitmap(outerPass, 0.0f, 0.0f, innerPaint);
            // Both masks can be recycled because innerPass already holds the composited pixels.
            masks[0].recycle();
            masks[1].recycle();
            smoothed = innerPass;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return smoothed;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Returns {inside, outside}, each the same size as mask. For a 500x400 mask and blurSize 20,
     * the inside mask is scaled to 460x360 and drawn at (20,20), shrinking the blurred shape by 20
     * px on each side. The outside mask is scaled to 540x440 and drawn at (-20,-20), which grows
     * it by 20 px and crops the overflow. blurSize must stay below half of each dimension: at 250
     * for a 500-wide mask, the scaled width becomes 0 and createScaledBitmap throws, so
     * createSmoothedBitmap returns null.
     */
    public Bitmap[] createBlurMasks(Bitmap mask, int blurSize) {
        Bitmap originalBlurredMask = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), mask.getConfig());
        Bitmap originalMaskAlpha = mask.extractAlpha();
        Canvas blurredMaskCanvas = new Canvas();
        blurredMaskCanvas.setBitmap(originalBlurredMask);
        Paint p3 = new Paint();
        p3.setAntiAlias(true);
        // The blur radius must be positive; the seek bar's zero branch never reaches this code.
        p3.setMaskFilter(new BlurMaskFilter(blurSize, BlurMaskFilter.Blur.NORMAL));
        blurredMaskCanvas.drawBitmap(originalMaskAlpha, 0, 0, p3);

        Bitmap[] result = new Bitmap[2];

        //inside blurred mask
        Bitmap insideMask = Bitmap.createBitmap(originalBlurredMask.getWidth(), originalBlurredMask.getHeight(), originalBlurredMask.getConfig());
        Bitmap scaledInsideMask = Bitmap.createScaledBitmap(originalBlurredMask, originalBlurredMask.getWidth() - (blurSize * 2), originalBlurredMask.getHeight() - (blurSize * 2), true);
        Canvas tempCanvas = new Canvas();
        tempCanvas.setBitmap(insideMask);
        tempCanvas.drawBitmap(scaledInsideMask, blurSize, blurSize, null);
        result[0] = insideMask;

        //outside blurred mask
        Bitmap outsideMask = Bitmap.createBitmap(originalBlurredMask.getWidth(), originalBlurredMask.getHeight(), originalBlurredMask.getConfig());
        Bitmap scaledOutsideMask = Bitmap.createScaledBitmap(originalBlurredMask, originalBlurredMask.getWidth() + (blurSize * 2), originalBlurredMask.getHeight() + (blurSize * 2), true);
        tempCanvas = new Canvas();
        tempCanvas.setBitmap(outsideMask);
        tempCanvas.drawBitmap(scaledOutsideMask, -blurSize, -blurSize, null);
        result[1] = outsideMask;

        return result;
    }

    @Override
    public void onClick(View v) {
        // Both done controls save currentBitmap without sharing, and both back controls close with
        // the same slide-right transition.
        switch (v.getId()) {
            case R.id.txt_done:
                new SaveImageTask(this.currentBitmap, false).execute();
                break;
            case R.id.txt_back:
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                break;
            case R.id.btn_done:
                new SaveImageTask(this.currentBitmap, false).execute();
                break;
        }
    }

    /**
     * The constructor runs on the calling thread and shows the activity's progressDialog;
     * doInBackground writes the file, and onPostExecute dismisses that dialog and navigates.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap;
        public boolean isShare;

        public SaveImageTask(Bitmap bitmap, boolean isShare) {

            this.bitmap = bitmap;
            this.isShare = isShare;
            progressDialog = new ProgressDialog(AdvanceEditActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            AdvanceEditActivity saveFileActivity = AdvanceEditActivity.this;
            String path = "";
            Bitmap bitmap = this.bitmap;
            File sdCard = Environment.getExternalStorageDirectory();
            // Every save uses this same name in the root of external storage, so each save
            // overwrites the previous one.
            File dir = new File(sdCard , "/temporary_new_cut_out_tai.png");
            // The outer catch covers failure to open the file and leaves path as ""; the inner
            // catch resets path to "" when compressing or setting up the scanner fails after the
            // file opened.
            try (FileOutputStream fOut = new FileOutputStream(dir)) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // The scanner gets the saved path through its callback; connect() returns
                    // immediately and the scan happens asynchronously.
                    saveFileActivity.mediaScanner = new MediaScannerConnection(saveFileActivity, new app.advance.callbacks.MediaScanCallback(saveFileActivity, dir.toString()));
                    saveFileActivity.mediaScanner.connect();
                    path = dir.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // onPostExecute runs after this on the main thread and reads sharePath.
            saveFileActivity.sharePath = path;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Sharing needs both a written path and isShare; in every other case, including a
            // failed save, the app goes on to InsertBackgroundActivity.
            if (!sharePath.equals("") && isShare) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                File file = new File(sharePath);
                Uri uri = Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else {
                AdvanceEditActivity.this.startActivity(new Intent(AdvanceEditActivity.this , InsertBackgroundActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_advance_edit);

        this.smoothLayout = (RelativeLayout) findViewById(R.id.smooth_rel);
        this.mainImageView = (ImageView) findViewById(R.id.main_img);
        // Both fields are static and shared by every instance of this activity; each onCreate
        // resets them to MainWorkActivity.cutOutBitmap.
        this.originalBitmap = MainWorkActivity.cutOutBitmap;
        this.currentBitmap = originalBitmap;
        this.mainImageView.setImageBitmap(originalBitmap);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Starting at 0 matches the unsmoothed image just shown.
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Work happens only when the touch is released, not on each progress step while
                // dragging.
                if (seekBar.getProgress() != 0) {
                    if (!advancedMode) {
                        ProgressDialog dialog = ProgressDialog.show(AdvanceEditActivity.this, "", AdvanceEditActivity.this.getString(R.string.processing_image), true);
                        dialog.setCancelable(false);
                        Thread thread = new Thread(new app.advance.callbacks.DismissDialogRunnable(AdvanceEditActivity.this, dialog));
                        thread.start();
                        dialog.setOnDismissListener(new app.advance.callbacks.OpenAddBackgroundOnDismiss(AdvanceEditActivity.this));
                    } else {
                        // The smoothing starts from originalBitmap rather than currentBitmap, so
                        // moving the bar again replaces the earlier smoothing instead of stacking
                        // on it.
                        Bitmap nonmutable = AdvanceEditActivity.originalBitmap;
                        final int parameterValue = seekBar.getProgress();
                        ProgressDialog dialog = ProgressDialog.show(AdvanceEditActivity.this, "", AdvanceEditActivity.this.getString(R.string.processing_image), true);
                        dialog.setCancelable(false);
                        // One-slot array shared by the worker, which fills it, and the dismiss
                        // listener, which reads it.
                        final Bitmap[] holder = new Bitmap[1];
                        Runnable converter = new app.advance.callbacks.ProcessBitmapRunnable(AdvanceEditActivity.this, holder, nonmutable, parameterValue, dialog);

                        new Thread(converter).start();
                        dialog.setOnDismissListener(new app.advance.callbacks.ApplyResultOnDismiss(AdvanceEditActivity.this, holder));
                    }
                } else {
                    // Progress 0 skips all processing and shows the untouched cut-out again.
                    Bitmap holder = AdvanceEditActivity.originalBitmap;
                    AdvanceEditActivity.this.mainImageView.setImageBitmap(holder);
                    AdvanceEditActivity.this.currentBitmap = holder;
                }
            }
        });

        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down);
    }
}
