/*
 * Shows the splash layout, starts loading an interstitial ad, and schedules a
 * SplashTimeoutRunnable after 6000 ms. createInterstitialAd must run before loadAd, which uses the
 * interstitialAd field. showAdOrFinish shows the ad once it has loaded and otherwise closes the
 * splash. onDestroy drops every pending message on the handler.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.dorberel.filters.stickers.forSnapchat.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AdRequest;
import unnamed.InterstitialAdHelper;
import unnamed.SplashAdListener;
import unnamed.SplashTimeoutRunnable;

public class DCSplash extends Activity {

    public InterstitialAdHelper interstitialAd;
    public Handler handler;

    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Request ad
        interstitialAd.loadAd(adRequest);

    }

    public void showAdOrFinish() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
       } else {
             finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

       interstitialAd = createInterstitialAd();
        loadAd();

        handler = new Handler();
        // The Handler is created on the main thread, so the timeout runs on the UI thread.
        handler.postDelayed(new SplashTimeoutRunnable(this), 6000);

        setStatusBarDarkMode(this, true);
    }

    @Override
    public void onDestroy() {
        // The timeout must not act on, or hold, a splash that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Also stores the helper in the field, so the assignment in onCreate sets it to the same
     * object. The listener receives this activity.
     */
    public final InterstitialAdHelper createInterstitialAd() {
        //Create Ad and set parameters
        interstitialAd = new InterstitialAdHelper(this);

        interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
        // Follow Ad's lifecycle
        interstitialAd.setAdListener(new SplashAdListener(this));

        return interstitialAd;
    }



    /**
     * Sets or clears a status-bar dark-mode extra flag through reflection. The flag value comes
     * from a static field of a class looked up by name and is passed as the mask, and as the value
     * when dark. Returns false if any lookup or call throws; onCreate ignores the result.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        Class<? extends Window> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(activity.getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
