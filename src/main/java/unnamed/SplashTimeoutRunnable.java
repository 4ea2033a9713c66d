package unnamed;

import android.content.Intent;

import com.dorberel.filters.stickers.forSnapchat.Activity.DCSplash;
import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;

/**
 * Runs when the splash's time is up. A ready ad is shown and SplashAdListener opens the start
 * screen when it closes; with no ad, showAdOrFinish only closes the splash, so the start screen is
 * opened here first.
 */
public class SplashTimeoutRunnable implements Runnable {
    public final DCSplash splash;

    public SplashTimeoutRunnable(DCSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // The user may have left the splash already; the app must not come back on its own then.
        if (splash.isFinishing()) {
            return;
        }
        // The same ad state decides what showAdOrFinish does, so the start screen is opened here
        // only when no ad will be shown.
        if (!splash.interstitialAd.isLoaded()) {
            splash.startActivity(new Intent(splash, StartActivity.class));
        }
        // With a loaded ad, the start screen waits for SplashAdListener; opening it here too would
        // open it twice.
        splash.showAdOrFinish();
    }
}
