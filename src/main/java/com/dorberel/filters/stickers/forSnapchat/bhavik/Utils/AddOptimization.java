package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import unnamed.AdRequest;
import unnamed.InterstitialAdHelper;

/**
 * All state is static, so the constructor only sets the shared Context. It must run before
 * initAdManager or loadInterstitial.
 */
public class AddOptimization {

    public static Context appContext;
    public static InterstitialAdHelper adManager;
    public static boolean adRequested = false;
    public static InterstitialAd interstitialAd;



    public AddOptimization(Context context) {
        appContext = context;
    }


    /**
     * If InterstitialAdHelper construction fails, adManager stays null and the second block's exception is swallowed
     * silently.
     */
    public static void initAdManager() {
        try {
            adManager = new InterstitialAdHelper(appContext);
            adManager.setAdUnitId(CommonUtilities.adUnitIdSecondary);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice(CommonUtilities.testDeviceHash);
            adManager.loadAd(requestBuilder.build());
            adManager.setAdListener(new AdMobListener());
        } catch (Exception e) {

        }

    }

    /**
     * The first call only starts loading and arms the flag. Later calls show the Facebook
     * interstitial if loaded, else the AdMob one if isLoaded() reports ready, then disarm. Example: call 1
     * loads, call 2 shows.
     */
    public static void showInterstitial() {
        if (adRequested) {
            try {
                // Throws if loadInterstitial never ran; the empty catch hides that.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    adRequested = false;
                } else if (adManager.isLoaded()) {
                    adManager.show();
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
     * falls back to rebuilding the AdMob manager.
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
     * After onAdClosed() the Facebook interstitial is reloaded and armed; onAdFailedToLoad disarms
     * so the next showInterstitial call reloads.
     */
    static class AdMobListener extends AdListener {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            adRequested = true;

            loadInterstitial();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e("AM", "Add Loaded");
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e("AM", "Add Error");
            adRequested = false;
        }
    }
}
