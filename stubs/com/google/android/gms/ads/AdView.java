// Stand-in for the AdMob banner view: loads with an AdRequest and reports to its listener on the main
// looper; with no ad server it fails with code 3 (no fill) unless a test set AdRequest.testFill, and a
// filled banner shows a marked box of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdRequest;
import unnamed.AdSize;
public class AdView extends FrameLayout implements AdRequest.Answered {
    public AdSize adSize = AdSize.BANNER;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and checks no ad unit id; the SDK throws if size or unit id is unset.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.answer(this);
    }

    @Override
    public void answered(boolean filled) {
        if (filled) {
            showBanner();
        }
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void showBanner() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView banner = new TextView(getContext());
        banner.setText("Test ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density), Gravity.CENTER));
    }
}
