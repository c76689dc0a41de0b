/*
 * Checks the splash timing in two steps on Robolectric's paused main looper. After a plain idle,
 * no activity has been started yet. After the clock moves forward 1500 ms, the landing screen's
 * Intent is recorded and the splash is finishing.
 */
package com.sa.cutcut.background.changer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sa.cutcut.background.changer.activity.MainLandingActivity;
import com.sa.cutcut.background.changer.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheLandingScreenAfterOneAndAHalfSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle runs only work that is due now, so a delayed start must still be waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Advancing the clock by exactly 1500 ms also fails the test if the splash waits any
        // longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }
}
