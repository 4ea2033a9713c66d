package com.dorberel.filters.stickers.forSnapchat;

import android.content.Context;

import com.dorberel.filters.stickers.forSnapchat.bhavik.Utils.AddOptimization;

/**
 * Called after user actions: paces the interstitial ads.
 */
public class MyConstant {

    public static void registerClick(Context context) {
        // An instance is made with the context before the static show call.
        new AddOptimization(context);
        AddOptimization.showInterstitial();
    }
}
