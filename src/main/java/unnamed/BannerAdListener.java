/*
 * Listens for native ad events and, once an ad loads, inflates a card layout into the given
 * container, fills its text from the ad and registers the card so the ad library can track
 * impressions and clicks on it. The adapter supplies the Context for inflation through
 * WithBannerPagerAdapter.getContext, the container receives the card, and the NativeAd given at
 * construction is the one whose data is shown. The ad passed into each callback is ignored. Errors
 * are only logged, so on failure nothing is added to the container.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.bhavik.Adapter.WithBannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdListener implements NativeAdListener {
    /**
     * Read in onAdLoaded no matter which ad the callback reports, so the card shows the right data
     * only when this listener is attached to this same instance.
     */
    public final NativeAd nativeAd;
    public final RelativeLayout container;
    public final WithBannerPagerAdapter adapter;

    public BannerAdListener(WithBannerPagerAdapter adapter, NativeAd nativeAd, RelativeLayout container) {
        this.adapter=adapter;
        this.nativeAd = nativeAd;
        this.container = container;
    }
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Nothing is inflated or retried on error, so the container keeps whatever it held before.
        Log.e("FB : ",adError.getErrorMessage());

        Log.e("FB : ","ERROR");
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        //Inflate the custom ad layout with ad entities like icon, image etc
        NativeAdBase previousAd = nativeAd;
        // unregisterView on this same ad detaches views from any earlier registration, so a
        // repeated load does not leave an old card bound before the new card is registered below.
        if (previousAd != null) {
            previousAd.unregisterView();
        }
        Log.e("FB : ","Loaded");

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(WithBannerPagerAdapter.getContext(adapter));
        // Inflated with attachToRoot false so the container's layout params are applied without
        // adding the view yet; the addView below adds it. Each load appends another card, and
        // earlier cards are not removed.
        CardView adView = (CardView) inflater.inflate(R.layout.netive_add_pager, container, false);
        container.addView(adView);

        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.native_ad_unit);

        // Create native UI using the ad metadata.
        AdIconView adIconView = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        ImageView adIconView1 = (ImageView) adView.findViewById(R.id.native_ad_icon1);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button becomes INVISIBLE, which keeps its space in the layout
        // unlike GONE; its text is still set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are clickable; the media view and icon view are passed so
        // the library can fill them with the ad's image and icon.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // No  need for implementation
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // No  need for implementation
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
        // No  need for implementation
    }
}
