// Stand-in for the Audience Network settings: the test devices, and the answer every load gets.
// No ad server exists here, so Facebook ads never fill unless a test sets testFill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    /** Set only by tests, so that the app's loaded paths can run; ads never fill otherwise. */
    public static boolean testFill = false;

    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    /** Answers a load on the main looper, as the SDK does: loaded runs on a fill, else onError. */
    static void answer(final Ad ad, final AdListener listener, final Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (testFill) {
                    loaded.run();
                }
                if (listener == null) {
                    return;
                }
                if (testFill) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}
