/*
 * Tests the interstitial pacing kept in AddOptimization's static fields, driven through
 * MyConstant.registerClick. A click while disarmed loads an ad and sets adRequested, and the next
 * click shows whichever ad filled. Closing that ad reloads and re-arms the pacing, while a failure
 * of both ads disarms it. The static testFill flags on AdSettings and AdRequest decide which
 * network fills. They are cleared after each test, and the arming flag is cleared before each
 * test, because all of this state outlives a test.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class AddOptimizationTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void disarmed() {
        AddOptimization.adRequested = false;
    }

    @After
    public void noFill() {
        AdSettings.testFill = false;
        AdRequest.testFill = false;
    }

    @Test
    public void firstClickLoadsNextShowsTheFilledAdAndDisarmsUntilItCloses() {
        AdSettings.testFill = true;
        MyConstant.registerClick(app);
        assertTrue(AddOptimization.adRequested);
        InterstitialAd first = AddOptimization.interstitialAd;
        // The load completes only once the main looper runs, so straight after the click the ad is
        // not loaded yet.
        assertFalse(first.isAdLoaded());
        AppDriver.idle();

        MyConstant.registerClick(app);
        assertTrue(first.dialog.isShowing());
        assertFalse(AddOptimization.adRequested);

        // Closing the ad loads the next one and arms the pacing again.
        first.dialog.dismiss();
        AppDriver.idle();
        assertTrue(AddOptimization.adRequested);
        // Closing replaces the shown interstitial with a fresh instance.
        assertNotSame(first, AddOptimization.interstitialAd);
    }

    @Test
    public void facebookErrorFallsBackToTheAdMobInterstitial() {
        AdRequest.testFill = true;
        MyConstant.registerClick(app);
        AppDriver.idle();
        // With only AdRequest filling, the Facebook interstitial fails and the AdMob manager loads
        // in its place.
        assertFalse(AddOptimization.interstitialAd.isAdLoaded());
        assertTrue(AddOptimization.adManager.isLoaded());

        MyConstant.registerClick(app);
        assertTrue(AddOptimization.adManager.dialog.isShowing());
        assertFalse(AddOptimization.adRequested);
    }

    @Test
    public void adMobFailureTooDisarmsSoTheNextClickLoadsAgain() {
        MyConstant.registerClick(app);
        AppDriver.idle();
        // With neither network filling, both failures leave the pacing disarmed.
        assertFalse(AddOptimization.adRequested);
    }
}
