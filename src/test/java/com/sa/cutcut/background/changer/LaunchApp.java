/*
 * A Robolectric run that follows one screen change by hand. Robolectric records the Intent a
 * started activity sends rather than opening its target, so the run reads that Intent from the
 * splash's shadow. It then loads the named class, builds it with that same Intent and draws its
 * decor view into a bitmap. Each step depends on the one before, so any failure ends the run with
 * an exception and writes no file.
 */
package com.sa.cutcut.background.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sa.cutcut.background.changer.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host does: launches SplashActivity, lets its 1.5 s pass, opens the screen
 * it starts, prints that screen's name and writes its window to target/screenshots/landing.png.
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused, so idleFor moves its clock forward and runs delayed posts
        // that fall due within 1500 ms; plain idle would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // If nothing was started in that time, next is null and the following line throws
        // NullPointerException, which ends the run.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity, before any
        // second screen is built.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with next rather than a bare Intent passes on any extras the splash put in it.
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // Runs what setup queued on the main thread, such as layout passes, so the decor view has
        // a size before it is measured below.
        shadowOf(Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException when the width or height is 0, so this
        // needs a laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/landing.png");
        // The path is relative to the working directory, and each run overwrites the same file.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Shown: " + shown.getClass().getName() + ", screenshot " + out.getAbsolutePath());
    }
}
