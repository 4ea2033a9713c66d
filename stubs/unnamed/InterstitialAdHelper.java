// Stand-in for the AdMob interstitial: loads with an AdRequest and reports to its listener on the
// main looper; with no ad server it fails with code 3 (no fill) unless a test set AdRequest.testFill.
// A loaded ad shows once, as a full-screen dialog whose close tells the listener.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdHelper implements AdRequest.Answered {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;
    public Dialog dialog;

    public InterstitialAdHelper(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request and the ad unit id are ignored here; the SDK throws if no ad unit id was set.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.answer(this);
    }

    @Override
    public void answered(boolean filled) {
        loaded = filled;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setText("Test ad: close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(close);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
