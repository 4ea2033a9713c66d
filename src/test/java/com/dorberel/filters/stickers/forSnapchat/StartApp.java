package com.dorberel.filters.stickers.forSnapchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would (the README's start command; not part of the test run):
 * opens the manifest's launcher activity, lets each screen run its course on Robolectric's clock
 * and follows the screens it opens, then saves what the front screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String appPackage = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's main launcher activity; null if there is none, and launch then fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(appPackage);
        Activity front = AppDriver.launch(launch);
        // Each second follows at most one new screen, and only one started by the current front
        // screen.
        for (int second = 0; second < 10; second++) {
            AppDriver.idleFor(1000);
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null) {
                front = AppDriver.launch(next);
            }
        }
        // The decor view draws the whole window, not only the content.
        View screen = front.getWindow().getDecorView();
        Bitmap shot = AppDriver.draw(screen);
        // Relative to the working folder; mkdirs creates it if absent.
        File file = new File("target", "screenshot.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen in front: " + front.getClass().getName());
        System.out.println("Screenshot: " + file);
    }
}
