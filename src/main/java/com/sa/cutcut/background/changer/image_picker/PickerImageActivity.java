/*
 * Starts the gallery or the camera for a result and turns what comes back into a file path. The
 * photo is decoded, turned upright by its EXIF orientation, and handed to MainWorkActivity through
 * its static inputBitmap before that screen starts. pickImage, takePhoto and localPath are static,
 * so the blur screen reuses them with its own request codes. rotationOf gives BitmapLoader the
 * turn to apply.
 */
package com.sa.cutcut.background.changer.image_picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.activity.MainWorkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.listeners.BitmapLoader;
import app.picker.PickerCallbackHandler;
import app.picker.PickerDismissHandler;

/**
 * Picks the photo to cut out, from the gallery or the camera, and opens it upright in
 * MainWorkActivity. A cancelled pick leaves this screen as it was.
 */
public class PickerImageActivity extends Activity {
    public static final int REQUEST_GALLERY = 1, REQUEST_CAMERA = 2;

    public PickerCallbackHandler pickerCallback;
    public PickerDismissHandler dismissCallback;
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_picker);
        pickerCallback = new PickerCallbackHandler(this);
        dismissCallback = new PickerDismissHandler(this);
        findViewById(R.id.pickGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PickerImageActivity.this, REQUEST_GALLERY);
            }
        });
        findViewById(R.id.pickCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is fixed in the external storage root, so each capture overwrites the
                // last; cameraFile keeps it for onActivityResult.
                cameraFile = new File(Environment.getExternalStorageDirectory(), "cut_out_camera.jpg");
                takePhoto(PickerImageActivity.this, cameraFile, REQUEST_CAMERA);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            String path;
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote to cameraFile through the Uri given in takePhoto.
                path = cameraFile.getPath();
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                path = localPath(this, data.getData());
            } else {
                // Any other request code, or a gallery result without a Uri, is ignored.
                return;
            }
            // The bitmap is set before the activity starts, so it is in place when
            // MainWorkActivity is created.
            MainWorkActivity.inputBitmap = BitmapLoader.loadRotatedBitmap(this, path, rotationOf(path));
            startActivity(new Intent(this, MainWorkActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to read, copy or decode shows this message and leaves the picker open.
            Toast.makeText(this, "The photo cannot be read", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the gallery for an image.
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the camera for a photo written to file, through this app's FileProvider.
     */
    public static void takePhoto(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes through a content Uri from the FileProvider registered under the
        // package name plus .provider; getUriForFile throws IllegalArgumentException for a file
        // outside the folders that provider shares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        // This lets the camera app write to that Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A file path for the picked image: a file Uri's own path, or a copy of the content.
     */
    public static String localPath(Context context, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            // A file Uri already names a readable path, so nothing is copied.
            return uri.getPath();
        }
        // Every pick overwrites the same cache file, so a path returned earlier then holds the
        // newest image.
        File copy = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // The content is copied 8 KB at a time until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.flush();
        }
        return copy.getPath();
    }

    /**
     * The clockwise turn that makes the photo upright, from its EXIF orientation.
     */
    public static int rotationOf(String path) {
        try {
            // Photos without the tag count as normal.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal and mirrored orientations both give 0.
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable file gives 0, so the photo is used as stored.
            return 0;
        }
    }
}
