package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Listens to the AdMob banner that FacebookAdListener falls back to: once it loads it joins the
 * same layout the Facebook banner would have joined.
 */
public class AdMobListener extends AdListener {
    public final FacebookAdListener facebookAdListener;
    public final AdView adView;

    public AdMobListener(FacebookAdListener facebookAdListener, AdView adView) {
        this.facebookAdListener = facebookAdListener;
        this.adView = adView;
    }

    /**
     * The banner joins the layout only once it has loaded, so a failed load leaves the layout as
     * it was.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        facebookAdListener.layout.addView(adView);
    }
}
