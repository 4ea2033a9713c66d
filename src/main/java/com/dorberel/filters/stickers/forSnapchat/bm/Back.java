package com.dorberel.filters.stickers.forSnapchat.bm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.bhavik.DefaultActivity;

/**
 * The exit screen, opened by back on the start screen: yes closes the app, no goes back to the
 * start screen.
 */
public class Back extends DefaultActivity implements View.OnClickListener {

    /**
     * Both buttons share this listener; onClick tells them apart by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
        loadBanner(findViewById(R.id.bannerContainer));
    }

    @Override
    public void onClick(View v) {
        // Any click that is not btnYes, which here is btnNo, takes the else branch.
        if (v.getId() == R.id.btnYes) {
            // This closes this screen and every activity below it in the task, so the app is left
            // with nothing open.
            finishAffinity();
        } else {
            // Brings back the start screen that opened this one (not a new one) and clears this.
            startActivity(new Intent(this, StartActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
