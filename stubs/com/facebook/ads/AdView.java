// Stand-in for the Audience Network banner view: loads for its placement and tells its listener on
// the main looper; a filled banner shows a marked 50 dp strip.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public AdListener adListener;

    /**
     * Takes no AdSize, unlike the SDK's constructor; a filled banner is always 50 dp high.
     */
    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdSettings.answer(this, adListener, new Runnable() {
            @Override
            public void run() {
                TextView banner = new TextView(getContext());
                banner.setText("Test ad");
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.CYAN);
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)));
            }
        });
    }
}
