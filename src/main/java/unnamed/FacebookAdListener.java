/*
 * Listens to a Facebook banner AdView. On load, the banner is added to the given layout. On an
 * error from the spare placement, it builds a Google Mobile Ads banner with the primary ad unit,
 * loads it and hands its events to an AdMobListener. Errors from any other placement are only
 * logged, and clicks and impressions are ignored.
 */
package unnamed;

import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.dorberel.filters.stickers.forSnapchat.bhavik.DefaultActivity;
import com.dorberel.filters.stickers.forSnapchat.bhavik.Utils.CommonUtilities;

public class FacebookAdListener implements AdListener {
    public final DefaultActivity activity;
    public final AdView adView;
    public final RelativeLayout layout;

    public FacebookAdListener(DefaultActivity activity, RelativeLayout layout, AdView adView) {
        this.activity = activity;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB : ", "Error");
        // Fall back to an AdMob banner when the spare Facebook placement fails
        if (ad.getPlacementId().equals(CommonUtilities.placementIdSpare + "")) {
            try {
                // The context is the static DefaultActivity.activity, not this listener's activity
                // field.
                com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(DefaultActivity.activity);
                adMobView.setAdSize(AdSize.BANNER);
                adMobView.setAdUnitId(CommonUtilities.adUnitIdPrimary);
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(CommonUtilities.testDeviceHash);
                AdRequest adRequest = builder.build();
                adMobView.loadAd(adRequest);
                adMobView.setAdListener(new AdMobListener(this, adMobView));

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("FB : ", "Loaded");
        // The view is attached only once it has loaded, so the layout stays without it while
        // loading or after an error.
        layout.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
