/*
 * Lets the user paint a darken-colored layer onto the image being edited, reading the input from
 * and writing the result to the static EditingActivity.currentBitmap field. initViews, called from
 * onCreate, finds the controls, registers this activity as their click listener and sets up the
 * paint view; onClick then toggles brush and erase or leaves the screen. Only Next replaces the
 * shared bitmap, with a snapshot of the main frame made by captureView; Back just finishes. The
 * compare button shows the entry-time image for as long as it is held.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.DarkenView;

public class DarkenActivity extends AppCompatActivity implements View.OnClickListener {
    public Bitmap sourceBitmap;
    public DarkenView darkenView;

    public LinearLayout brushLayout;
    public LinearLayout eraseLayout;

    public ImageView brushIcon;
    public ImageView eraseIcon;

    public TextView brushText;
    public TextView eraseText;

    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView compareButton;
    public ImageView compareImage;

    public DarkenActivity() {
    }

    @Override
    public void onClick(View v) {

        // Every case returns, so one click triggers one branch; clicks from views whose id is not
        // listed do nothing.
        switch (v.getId()) {
            case R.id.darken_Back:
                finish();
                return;
            case R.id.darken_Next:
                // Drawing the whole main frame bakes the painted strokes into the new bitmap;
                // finish() only schedules closing, so the shared field is already set when the
                // screen goes away.
                EditingActivity.currentBitmap = captureView(mainLayout);
                finish();
                return;
            case R.id.darken_ll_Brush:
                brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                eraseIcon.setColorFilter(getResources().getColor(R.color.black));

                brushText.setTextColor(getResources().getColor(R.color.custom_main));
                eraseText.setTextColor(getResources().getColor(R.color.black));

                darkenView.useSrcMode();
                return;
            // Icon and text colors change together so the highlighted tab always names the mode
            // just set on the paint view.
            case R.id.darken_ll_Erase:
                eraseIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                brushIcon.setColorFilter(getResources().getColor(R.color.black));

                eraseText.setTextColor(getResources().getColor(R.color.custom_main));
                brushText.setTextColor(getResources().getColor(R.color.black));

                darkenView.useClearMode();
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darken);
        // Taken before initViews, which passes it to the paint view.
        sourceBitmap = EditingActivity.currentBitmap;
        initViews();
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.darken_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.darken_Next);
        nextButton.setOnClickListener(this);

        mainLayout = (FrameLayout) findViewById(R.id.darken_fl_Main);

        darkenView = (DarkenView) findViewById(R.id.darken_Imageview);
        darkenView.setImageBitmap(sourceBitmap);
        darkenView.setIsTouchAllow(true);
        // Same setup as the brighten screen except for the darken paint color; the bitmap is set
        // before the mask is applied.
        darkenView.applyMask();
        darkenView.setPaintColor(getResources().getColor(R.color.darken));

        compareImage = (ImageView) findViewById(R.id.darken_iv_CompareImage);
        // Read from the shared field, which still holds the entry image at this point, so holding
        // compare shows the picture as it was on entry.
        compareImage.setImageBitmap(EditingActivity.currentBitmap);

        compareButton = (ImageView) findViewById(R.id.darken_iv_Compare);
        compareButton.setOnTouchListener(new DarkenCompareTouchListener());


        brushLayout = (LinearLayout) findViewById(R.id.darken_ll_Brush);
        brushLayout.setOnClickListener(this);

        eraseLayout = (LinearLayout) findViewById(R.id.darken_ll_Erase);
        eraseLayout.setOnClickListener(this);


        brushIcon = (ImageView) findViewById(R.id.darken_iv_Brush);
        eraseIcon = (ImageView) findViewById(R.id.darken_iv_Erase);

        brushText = (TextView) findViewById(R.id.darken_tv_Brush);
        eraseText = (TextView) findViewById(R.id.darken_tv_Erase);


        // The brush tab is highlighted on entry without a matching mode call, leaving the paint
        // view in its default mode.
        brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        eraseIcon.setColorFilter(getResources().getColor(R.color.black));

        brushText.setTextColor(getResources().getColor(R.color.custom_main));
        eraseText.setTextColor(getResources().getColor(R.color.black));

    }

    /**
     * Allocates width × height × 4 bytes for the ARGB_8888 copy, for example 720 × 960 gives
     * 2,764,800 bytes; the view must already be laid out, since a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returning true for DOWN is required for UP and CANCEL to reach this listener later in the
     * same gesture.
     */
    class DarkenCompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only DOWN, UP and CANCEL are consumed; a cancelled gesture hides the compare image too.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getCompareImage().setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_DOWN:
                    getCompareImage().setVisibility(View.VISIBLE);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    private ImageView getCompareImage() {
        return compareImage;
    }
}
