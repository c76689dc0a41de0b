/*
 * Robolectric base for the app's tests: before each test, emptyStorage resets storage,
 * permissions, the media provider and a static flag. The static helpers drive the main looper, tap
 * views through the window, and make or save bitmaps. Tests run on the main looper, so idle, frame
 * and waitFor are how posted work, layout and the results of other threads are let through.
 */
package com.sa.cutcut.background.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Gives every test the same, emptied external storage folder: the FileProvider and the colour
 * splash screen keep the folder they first saw for the whole run.
 */
public abstract class AppTest {
    public static final File STORAGE = new File("target/test-storage").getAbsoluteFile();

    @Before
    public void emptyStorage() throws Exception {
        if (STORAGE.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(STORAGE.toPath())) {
                // Reverse order lists each path after the paths inside it, so files go before
                // their folders and every folder is empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // The folder the blur screen saves into and the gallery lists is made again after the
        // wipe.
        new File(STORAGE, "DCIM/Background Editor").mkdirs();
        // Without this reset, the static flag would carry over from the previous test.
        com.sa.cutcut.background.changer.activity.InsertBackgroundActivity.pendingTextImport = false;
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // Both roots point at STORAGE, so DCIM resolves to STORAGE/DCIM.
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // The permissions are granted up front, so no permission request interrupts a test.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        // As on a device for an app that targets Android 7 or later, handing out a file:// uri throws.
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.os.StrictMode.class, "enableDeathOnFileUriExposure");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a frame pass, so that views added since are laid out and drawn. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // It tries up to 1000 rounds with 10 ms sleeps, about ten seconds, before the test fails.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Taps the middle of view through the activity's window, as a finger would. */
    public static void tap(Activity activity, View view) {
        // A frame passes first, so the view has been laid out and its size and place are known.
        frame();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The events go to the decor view in window coordinates, so the view is found by hit
            // testing, as with a real finger.
            activity.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        idle();
    }

    /** A photo red on its left half and blue on its right. */
    public static Bitmap halves(int width, int height) {
        Bitmap halves = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue starts at x = width / 2, so at 10 pixels wide x 0 to 4 are red and 5 to 9 blue.
        new Canvas(halves).drawRect(width / 2, 0, width, height, blue);
        return halves;
    }

    public static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        // The parent folders are created first; quality 100 matters only for lossy formats.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }
}
