/*
 * Collects the saved JPEGs once in onCreate, newest first, shows them in a grid and opens the
 * tapped one full screen. The same list backs the adapter and the click handler, so a position
 * always names the image shown in that cell. Files saved later appear only after the screen is
 * created again.
 */
package com.sa.cutcut.background.changer.mycreation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sa.cutcut.background.changer.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.gallery.GalleryAdapter;

/**
 * My creations: a grid of the JPEGs the editors saved, newest first. Tapping one shows it in
 * FullScreenImage.
 */
public class GallerySaveActivity extends Activity {
    public GridView gridView;
    public List<Uri> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery_save);
        images = savedImages();
        gridView = findViewById(R.id.galleryGrid);
        gridView.setAdapter(new GalleryAdapter(this, images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GallerySaveActivity.this, FullScreenImage.class);
                // The file Uri travels as the intent's data, which FullScreenImage shows.
                intent.setData(images.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * The JPEGs in the folders the editors write: DCIM/Background Editor and Background Editor.
     */
    public static List<Uri> savedImages() {
        List<File> files = new ArrayList<>();
        File[] folders = {new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background Editor"),
                new File(Environment.getExternalStorageDirectory(), "Background Editor")};
        for (File folder : folders) {
            File[] found = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Lower-casing the name first means .JPG matches too.
                    return name.toLowerCase().endsWith(".jpg");
                }
            });
            // listFiles gives null for a missing folder, which is then skipped.
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Long.compare with b first sorts newest first and avoids the overflow that
                // subtracting the times could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // These are file Uris, used only inside this app by the grid and FullScreenImage.
            uris.add(Uri.fromFile(file));
        }
        return uris;
    }
}
