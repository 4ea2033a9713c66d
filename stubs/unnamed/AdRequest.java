// Stand-in for the AdMob SDK's ad request: the test devices a load is asked for.
// No ad server exists here, so a load never fills unless a test sets testFill.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** Set only by tests, so that the app's loaded paths can run; ads never fill otherwise. */
    public static boolean testFill = false;
    public static final int ERROR_CODE_NO_FILL = 3;

    /** An ad that loads with a request: told whether it filled, then its listener hears of it. */
    public interface Answered {
        void answered(boolean filled);

        AdListener getAdListener();
    }

    public final List<String> testDevices;

    public AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static class Builder {
        public final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceHash) {
            testDevices.add(deviceHash);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /**
     * Answers a load on the main looper, as the SDK does. The listener is asked for when the answer
     * arrives, so one set after loadAd still hears it: onAdLoaded() on a fill, else
     * onAdFailedToLoad(ERROR_CODE_NO_FILL).
     */
    public static void answer(final Answered ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean filled = testFill;
                ad.answered(filled);
                AdListener listener = ad.getAdListener();
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
