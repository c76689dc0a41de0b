/*
 * Checks the My Creations grid, which lists saved JPEGs from two folders under STORAGE with the
 * newest first, and the full-screen viewer it opens. The files get fixed modification times so
 * that the order is known. A PNG in one of the folders shows that only JPEGs are listed.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.sa.cutcut.background.changer.mycreation.FullScreenImage;
import com.sa.cutcut.background.changer.mycreation.GallerySaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {
    static File jpeg(String folder, String name, int color, long modified) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = save(bitmap, new File(new File(STORAGE, folder), name), Bitmap.CompressFormat.JPEG);
        // Set after saving, because writing the file stamps it with the current time.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void myCreationsShowsTheSavedImagesAndOpensOneFullScreen() throws Exception {
        File older = jpeg("DCIM/Background Editor", "1.jpg", Color.RED, 1_000_000_000_000L);
        File newer = jpeg("Background Editor", "2.jpg", Color.BLUE, 2_000_000_000_000L);
        // The newest file of all, but a PNG, so it must not appear and the grid counts only 2.
        jpeg("Background Editor", "note.png", Color.GREEN, 3_000_000_000_000L);
        GallerySaveActivity gallery = Robolectric.buildActivity(GallerySaveActivity.class).setup().get();
        assertEquals(2, gallery.gridView.getAdapter().getCount());
        // Item 0 is the newer file, so position 1 holds the older one.
        assertEquals(Uri.fromFile(newer), gallery.gridView.getAdapter().getItem(0));
        frame();
        ImageView thumbnail = gallery.gridView.getChildAt(1).findViewById(R.id.thumbnail_image);
        // Thumbnails load asynchronously, so the test waits until a bitmap is set.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        gallery.gridView.performItemClick(gallery.gridView.getChildAt(1), 1, 1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Uri.fromFile(older), open.getData());
        FullScreenImage screen = Robolectric.buildActivity(FullScreenImage.class, open).setup().get();
        assertNotNull(screen.imageView.getDrawable());
        // The viewer shows the image at its full 60 px width.
        assertEquals(60, screen.imageView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void withNoSavedImageTheGridIsEmpty() {
        GallerySaveActivity gallery = Robolectric.buildActivity(GallerySaveActivity.class).setup().get();
        // With no files in either folder the adapter is empty.
        assertEquals(0, gallery.gridView.getAdapter().getCount());
    }
}
