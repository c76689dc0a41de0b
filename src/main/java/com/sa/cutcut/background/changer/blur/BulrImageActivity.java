/*
 * Loads a photo from the camera or the gallery into the blur canvas, lets the brush bar set the
 * stroke width, lets the buttons switch between painting and panning, and saves the painted
 * result. The photo dialog opens at start and again on New. Its listeners lead to
 * captureFromCamera or selectFromGallery, whose results come back in onActivityResult and reach
 * imageView.setPhoto. brushSizeBar, maskPreviewView and cameraFile are static and shared with the
 * canvas and the camera step, so they hold the last created screen's views and the last camera
 * file.
 */
package com.sa.cutcut.background.changer.blur;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.FinishedLastActivity;
import com.sa.cutcut.background.changer.image_picker.PickerImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.blur.handlers.CameraPermissionClickListener;
import app.blur.handlers.MediaScanPathClient;
import app.blur.handlers.StoragePermissionClickListener;
import app.permission.Permissions;

/**
 * The blur editor: a photo from the camera or the gallery, on which the brush paints blur. Save
 * writes the result as a JPEG in DCIM/Background Editor and opens FinishedLastActivity.
 */
public class BulrImageActivity extends Activity {
    /**
     * Request codes that onActivityResult tells apart; the picker screen uses its own 1 and 2.
     */
    public static final int REQUEST_CAMERA = 11, REQUEST_GALLERY = 12;

    public static SeekBar brushSizeBar;
    public static View maskPreviewView;
    public static File cameraFile;

    public MyTouchImageView imageView;
    public BrushCoustomView brushPreview;

    public static void captureFromCamera(BulrImageActivity activity) {
        // The file is named by the current time in the external storage root, so each capture gets
        // its own file, and onActivityResult decodes from it.
        cameraFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        PickerImageActivity.takePhoto(activity, cameraFile, REQUEST_CAMERA);
    }

    public static void selectFromGallery(BulrImageActivity activity) {
        PickerImageActivity.pickImage(activity, REQUEST_GALLERY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blur);
        imageView = findViewById(R.id.blurImageView);
        brushPreview = findViewById(R.id.brushPreview);
        maskPreviewView = findViewById(R.id.maskPreview);
        brushSizeBar = findViewById(R.id.brushSizeBar);
        // This is set before the listener exists, so it does not call it; 20 steps correspond to
        // the width 40 that brushWidth starts with.
        brushSizeBar.setProgress(20);
        brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Two bitmap pixels of width for each step, and at least 4.
                imageView.brushWidth = Math.max(4, progress * 2);
                // The preview circle is sized in screen pixels: brushWidth times the fit scale, so
                // width 40 at strokeScale 0.5 gives 20.
                brushPreview.setShapeRadiusRatio(imageView.brushWidth * MyTouchImageView.strokeScale);
                brushPreview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The brush circle shows only while the bar is being dragged.
                brushPreview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brushPreview.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.newButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
        findViewById(R.id.drawButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 lets strokes paint blur.
                imageView.mode = 0;
            }
        });
        findViewById(R.id.panButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 makes a finger pan the photo instead of painting.
                imageView.mode = 1;
            }
        });
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The dialog opens at once, since the canvas takes no touches until a first photo is set.
        showPhotoDialog();
    }

    public void showPhotoDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.image_pic_dialog);
        dialog.findViewById(R.id.iv_camera).setOnClickListener(new CameraPermissionClickListener(this, dialog));
        dialog.findViewById(R.id.iv_gallery).setOnClickListener(new StoragePermissionClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permissions.onResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current photo in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Bitmap photo = null;
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote into cameraFile, so the photo is decoded from its path;
                // decodeFile gives null for an unreadable file, and the null check below skips it.
                photo = BitmapFactory.decodeFile(cameraFile.getPath());
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                // A gallery Uri is first turned into a file path, with the content copied into the
                // cache when it is not a file Uri.
                photo = BitmapFactory.decodeFile(PickerImageActivity.localPath(this, data.getData()));
            }
            if (photo != null) {
                imageView.setPhoto(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        // There is nothing to save until a photo has been set.
        if (imageView.resultBitmap == null) {
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background Editor");
        folder.mkdirs();
        // The name comes from the current time, so each save makes a new file.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            imageView.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write stops here, so the finished screen opens only for a file that was
            // written.
            return;
        }
        String savedPath = file.getPath();
        MediaScanPathClient client = new MediaScanPathClient(savedPath);
        MediaScannerConnection scanner = new MediaScannerConnection(this, client);
        // The client is given the connection before connect() starts it.
        client.scanner = scanner;
        scanner.connect();
        // The scan is not awaited; the finished screen opens while it runs.
        Intent intent = new Intent(this, FinishedLastActivity.class);
        intent.putExtra("link_photo_es", savedPath);
        startActivity(intent);
    }
}
