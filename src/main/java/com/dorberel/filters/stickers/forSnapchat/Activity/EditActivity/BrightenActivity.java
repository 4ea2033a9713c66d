/*
 * Lets the user brush a lighten-colored layer over the image being edited and hands the result
 * back through the static EditingActivity.currentBitmap field. onCreate reads that field,
 * initViews wires every control and configures the paint view, and onClick switches between brush
 * and erase or closes the screen. Next flattens the main frame into a new bitmap with captureView
 * and stores it in the shared field before finishing, while Back finishes without touching it.
 * Holding the compare button shows an image view that keeps the bitmap as it was on entry.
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

public class BrightenActivity extends AppCompatActivity implements View.OnClickListener {
    public DarkenView brightenView;
    public Bitmap sourceBitmap;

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


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.brighten_Back:
                finish();
                return;

            case R.id.brighten_Next:
                // The capture draws everything inside the main frame, so the painted layer becomes
                // part of the stored bitmap; the assignment happens before finish(), which only
                // schedules the close.
                EditingActivity.currentBitmap = captureView(mainLayout);
                finish();
                return;

            // The two tabs recolor icon and text as a pair, custom_main for the active one and
            // black for the other, and switch the paint view's mode at the same time so highlight
            // and mode stay in step.
            case R.id.brighten_ll_Brush:
                brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                eraseIcon.setColorFilter(getResources().getColor(R.color.black));

                brushText.setTextColor(getResources().getColor(R.color.custom_main));
                eraseText.setTextColor(getResources().getColor(R.color.black));
                brightenView.useSrcMode();

                return;

            case R.id.brighten_ll_Erase:

                brushIcon.setColorFilter(getResources().getColor(R.color.black));
                eraseIcon.setColorFilter(getResources().getColor(R.color.custom_main));

                brushText.setTextColor(getResources().getColor(R.color.black));
                eraseText.setTextColor(getResources().getColor(R.color.custom_main));

                brightenView.useClearMode();

                return;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brighten);
        // Must run before initViews, which hands this bitmap to the paint view and the compare
        // image.
        sourceBitmap = EditingActivity.currentBitmap;
        initViews();
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.brighten_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.brighten_Next);
        nextButton.setOnClickListener(this);

        mainLayout = (FrameLayout) findViewById(R.id.brighten_fl_Main);


        // The lighten paint color is the only setting that differs from the darken screen's
        // otherwise identical setup.
        brightenView = (DarkenView) findViewById(R.id.brighten_Imageview);
        brightenView.setImageBitmap(sourceBitmap);
        brightenView.setIsTouchAllow(true);
        brightenView.applyMask();
        brightenView.setPaintColor(getResources().getColor(R.color.lighten));

        compareImage = (ImageView) findViewById(R.id.brighten_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);

        compareButton = (ImageView) findViewById(R.id.brighten_iv_Compare);
        compareButton.setOnTouchListener(new BrightenCompareTouchListener());


        brushLayout = (LinearLayout) findViewById(R.id.brighten_ll_Brush);
        brushLayout.setOnClickListener(this);

        eraseLayout = (LinearLayout) findViewById(R.id.brighten_ll_Erase);
        eraseLayout.setOnClickListener(this);


        brushIcon = (ImageView) findViewById(R.id.brighten_iv_Brush);
        eraseIcon = (ImageView) findViewById(R.id.brighten_iv_Erase);

        brushText = (TextView) findViewById(R.id.brighten_tv_Brush);
        eraseText = (TextView) findViewById(R.id.brighten_tv_Erase);


        // The screen opens with the brush tab highlighted, but no mode call is made here, so the
        // view starts in whatever mode it has by default.
        brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        eraseIcon.setColorFilter(getResources().getColor(R.color.black));

        brushText.setTextColor(getResources().getColor(R.color.custom_main));
        eraseText.setTextColor(getResources().getColor(R.color.black));

    }

    /**
     * Renders the view into a fresh ARGB_8888 bitmap of its current size, 4 bytes per pixel, so a
     * 1080 by 1440 frame needs about 6.2 MB; a view not yet laid out has width or height 0, and
     * Bitmap.createBitmap then throws IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Consuming DOWN keeps the rest of the gesture coming here, which is what lets the matching UP
     * or CANCEL hide the image again.
     */
    class BrightenCompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Shows the original on press, hides it on release or cancel; other actions return
            // false.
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
