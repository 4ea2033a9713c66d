package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import unnamed.kj;
import unnamed.mj;
import unnamed.qj;

/**
 * All state is static, so the constructor only sets the shared Context. It must run before
 * initAdManager or loadInterstitial.
 */
public class AddOptimization {

    public static Context appContext;
    public static qj adManager;
    public static boolean adRequested = false;
    public static InterstitialAd interstitialAd;



    public AddOptimization(Context context) {
        appContext = context;
    }


    /**
     * If qj construction fails, adManager stays null and the second block's exception is swallowed
     * silently.
     */
    public static void initAdManager() {
        try {
            adManager = new qj(appContext);
            adManager.a(CommonUtilities.adUnitIdSecondary);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


        try {
            mj.a requestBuilder = new mj.a();
            requestBuilder.b(CommonUtilities.testDeviceHash);
            adManager.a(requestBuilder.a());
            adManager.a(new AdMobListener());
        } catch (Exception e) {

        }

    }

    /**
     * The first call only starts loading and arms the flag. Later calls show the Facebook
     * interstitial if loaded, else the qj one if a() reports ready, then disarm. Example: call 1
     * loads, call 2 shows.
     */
    public static void showInterstitial() {
        if (adRequested) {
            try {
                // Throws if loadInterstitial never ran; the empty catch hides that.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    adRequested = false;
                } else if (adManager.a()) {
                    adManager.b();
                    adRequested = false;
                }
            } catch (Exception e) {
                // ignored
            }
        } else {
            adRequested = true;
            loadInterstitial();
        }
    }


    public static void loadInterstitial() {

        interstitialAd = new InterstitialAd(appContext, CommonUtilities.interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialListener());
        interstitialAd.loadAd();

    }

    /**
     * After a dismissal the next ad is loaded at once and the flag is re-armed. A Facebook error
     * falls back to rebuilding the qj manager.
     */
    static class InterstitialListener implements InterstitialAdListener {

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            adRequested = true;

            loadInterstitial();

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("FB", "Add Error");
            initAdManager();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            Log.e("FB", "Add Loaded");
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    }

    /**
     * After a() the Facebook interstitial is reloaded and armed; a(int) disarms so the next
     * showInterstitial call reloads.
     */
    static class AdMobListener extends kj {

        @Override
        public void a() {
            super.a();
            adRequested = true;

            loadInterstitial();
        }

        @Override
        public void c() {
            super.c();
        }

        @Override
        public void d() {
            super.d();
            Log.e("AM", "Add Loaded");
        }

        @Override
        public void e() {
            super.e();
        }

        @Override
        public void a(int i) {
            super.a(i);
            Log.e("AM", "Add Error");
            adRequested = false;
        }
    }
}
