package com.dorberel.filters.stickers.forSnapchat.bhavik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.dorberel.filters.stickers.forSnapchat.bhavik.Utils.CommonUtilities;
import com.facebook.ads.AdView;

import unnamed.FacebookAdListener;

/**
 * Base of the screens that show a banner. The latest one is kept in activity, which
 * FacebookAdListener builds its AdMob fallback banner with.
 */
public class DefaultActivity extends AppCompatActivity {
    public static DefaultActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new screen replaces the one before; nothing in this class clears it.
        activity = this;
    }

    /**
     * The spare placement is used so that a Facebook failure falls back to an AdMob banner.
     */
    public void loadBanner(RelativeLayout layout) {
        // Each call builds and loads a new banner, so calling twice asks for two.
        AdView adView = new AdView(this, CommonUtilities.placementIdSpare);
        adView.setAdListener(new FacebookAdListener(this, layout, adView));
        adView.loadAd();
    }
}
