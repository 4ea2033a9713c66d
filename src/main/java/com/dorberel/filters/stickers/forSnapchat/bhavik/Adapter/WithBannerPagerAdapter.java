/*
 * Builds ViewPager pages from an array of image resource IDs, alternating images with Facebook
 * native ad slots. Odd positions always show their image. Even positions show the ad container and
 * call loadNativeAd when ConnectionDetector reports a connection, and otherwise fall back to the
 * image. getCount follows the array length, so each position indexes images directly.
 */
package com.dorberel.filters.stickers.forSnapchat.bhavik.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.bhavik.Utils.CommonUtilities;
import com.dorberel.filters.stickers.forSnapchat.bhavik.Utils.ConnectionDetector;

import unnamed.BannerAdListener;

public class WithBannerPagerAdapter extends PagerAdapter {
    public Activity activity;
    public Context context;
    public int[] images;
    public LayoutInflater inflater;
    public ConnectionDetector connectionDetector;

    public WithBannerPagerAdapter(Context context, int[] images) {
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);

        connectionDetector = new ConnectionDetector(context);

        // Registers the configured test device with the Facebook ad SDK every time an adapter is
        // constructed.
        AdSettings.addTestDevice(CommonUtilities.testDeviceId);
    }

    public static Context getContext(WithBannerPagerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The object is the view returned by instantiateItem, so this undoes its addView.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Stays null if inflation or a later step throws; the exception is only printed and null
        // becomes the page key.
        View slideViewLayout = null;

        try {
            slideViewLayout = inflater.inflate(R.layout.setting_slide1, viewGroup, false);

            ImageView img = slideViewLayout.findViewById(R.id.image);
            RelativeLayout relativeLayout = slideViewLayout.findViewById(R.id.adViewContainer);

            // Example online: positions 0 and 2 become ad slots, while 1 and 3 show images[1] and
            // images[3]. Offline, every position shows its image.
            if (position % 2 != 0) {

                img.setVisibility(View.VISIBLE);
                img.setImageResource(images[position]);
            } else {
                if (connectionDetector.isConnected()) {
                    img.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);

                    loadNativeAd(relativeLayout);

                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(images[position]);
                }
            }

            viewGroup.addView(slideViewLayout, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return slideViewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view.
        return view.equals(object);
    }

    //method to load a Facebook Native Ad into the given layout.
    public void loadNativeAd(RelativeLayout relativeLayout){
        // A new NativeAd is built per call, so revisiting an even page loads a fresh ad.
        NativeAd nativeAd = new NativeAd(context, CommonUtilities.nativeAdPlacementId);
        nativeAd.setAdListener(new BannerAdListener(this, nativeAd, relativeLayout));
        nativeAd.loadAd();
    }
}
