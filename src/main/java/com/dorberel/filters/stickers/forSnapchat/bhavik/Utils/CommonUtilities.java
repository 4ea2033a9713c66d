package com.dorberel.filters.stickers.forSnapchat.bhavik.Utils;

/**
 * Ad identifiers read by the ad classes.
 */
public class CommonUtilities {

    public static String adUnitIdPrimary = "ca-app-pub-3940256099942544/6300978111";  //Primary
    public static String adUnitIdSecondary = "ca-app-pub-3940256099942544/1033173712";  // Secondary

    public static String placementIdSpare = "YOUR_PLACEMENT_ID";

    public static String interstitialPlacementId = "YOUR_PLACEMENT_ID"; // Interstitial FB Add

    public static String nativeAdPlacementId = "YOUR_PLACEMENT_ID"; // Native FB Add

    /**
     * Passed to AdSettings.addTestDevice every time a WithBannerPagerAdapter is constructed.
     */
    public static String testDeviceId = "YOUR_TEST_DEVICE_ID"; // TestDevice ID For Fb

    public static String testDeviceHash = "YOUR_TEST_DEVICE_HASH"; // TestDevice Hash For AdMob

}
