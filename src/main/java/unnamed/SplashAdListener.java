package unnamed;

import android.content.Intent;

import com.dorberel.filters.stickers.forSnapchat.Activity.DCSplash;
import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Listens to the splash's interstitial. The ad is shown by DCSplash.showAdOrFinish at the timeout,
 * so only its close matters here: the start screen opens then and the splash goes away.
 */
public class SplashAdListener extends AdListener {
    public final DCSplash splash;

    public SplashAdListener(DCSplash splash) {
        this.splash = splash;
    }

    /**
     * Only closing is handled here. An ad that failed or never showed never reaches this, and the
     * timeout handles that case.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The start screen opens before the splash finishes, so the app never drops out between
        // the two.
        splash.startActivity(new Intent(splash, StartActivity.class));
        splash.finish();
    }
}
