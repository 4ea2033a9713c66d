package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, so that ads are asked for only when they can arrive.
 */
public class ConnectionDetector {
    public Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
