package com.sa.cutcut.background.changer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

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
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        new File(STORAGE, "DCIM/Background Editor").mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }
}
