/*
 * Checks how ad listeners put ads into screens. A filled Facebook banner joins the exit screen's
 * bannerContainer, and an AdMob banner is added only for the screen's own placement when Facebook
 * fails. On the start screen, a filled native ad fills its card and hides the picture, unless the
 * device is offline. The static testFill flags choose which network fills and are cleared after
 * every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.bm.Back;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {

    @After
    public void noFill() {
        AdSettings.testFill = false;
        AdRequest.testFill = false;
    }

    /**
     * Launches any activity class through AppDriver so each test gets the screen fully started.
     */
    static <T extends android.app.Activity> T open(Class<T> screen) {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void facebookBannerJoinsTheExitScreenOnLoad() {
        AdSettings.testFill = true;
        Back back = open(Back.class);
        RelativeLayout banner = back.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void onlyTheSparePlacementFallsBackToAnAdMobBanner() {
        Back back = open(Back.class);
        RelativeLayout banner = back.findViewById(R.id.bannerContainer);
        // With no fill set, the banner container stays empty.
        assertEquals(0, banner.getChildCount());

        AdRequest.testFill = true;
        AdView other = new AdView(back, "another placement");
        other.setAdListener(new FacebookAdListener(back, banner, other));
        other.loadAd();
        AppDriver.idle();
        // A Facebook failure on another placement adds nothing, even though AdMob would fill.
        assertEquals(0, banner.getChildCount());

        // Loading the screen's own banner after the same failure brings in the AdMob banner.
        back.loadBanner(banner);
        AppDriver.idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void filledNativeAdFillsTheStartPagersCard() {
        AdSettings.testFill = true;
        StartActivity start = open(StartActivity.class);
        // A filled native ad hides the start pager's fallback picture.
        assertEquals(View.GONE, start.findViewById(R.id.image).getVisibility());
        RelativeLayout container = start.findViewById(R.id.adViewContainer);
        assertEquals(1, container.getChildCount());
        assertEquals("Test advertiser", ((TextView) start.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) start.findViewById(R.id.sponsored_label)).getText().toString());
        Button callToAction = start.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        // The call-to-action button is shown and wired to a click listener.
        assertTrue(callToAction.hasOnClickListeners());
    }

    @Test
    public void offlineStartPagerShowsItsPicture() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the app treats itself as offline, so despite the fill the
        // picture stays and the ad container is gone.
        shadowOf(manager).setActiveNetworkInfo(null);
        AdSettings.testFill = true;
        StartActivity start = open(StartActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.adViewContainer).getVisibility());
    }
}
