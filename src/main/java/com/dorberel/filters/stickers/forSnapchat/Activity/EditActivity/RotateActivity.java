/*
 * Lets the user mirror the image being edited horizontally or vertically and rotate it with a seek
 * bar, then stores a cropped snapshot in the static EditingActivity.currentBitmap field. Flips and
 * rotation only change view properties of the preview: two flags alternate rotationY and rotationX
 * between 180 and 0, and the seek bar progress becomes the rotation angle. Next draws the main
 * frame with captureView, trims fully transparent margins with cropToContent and writes the result
 * to the shared field; Back leaves the field alone. The rotate tab reveals a control panel and
 * slides a list panel in, and the compare button shows the entry image while held.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;

public class RotateActivity extends AppCompatActivity implements View.OnClickListener {
    public Bitmap sourceBitmap;
    public Bitmap workingBitmap;
    public ImageView previewImage;

    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView compareButton;
    public ImageView compareImage;

    public LinearLayout horizontalFlipLayout;
    public LinearLayout verticalFlipLayout;
    public LinearLayout rotateLayout;

    public LinearLayout footerLayout;
    public LinearLayout controlPanel;


    /**
     * True means the next horizontal flip tap sets rotationY to 180; each tap inverts it, so taps
     * alternate 180, 0, 180, and the vertical flag works the same way on rotationX.
     */
    public boolean flipHorizontally = true;

    public boolean flipVertically = true;

    public ImageView horizontalFlipIcon;
    public ImageView verticalFlipIcon;
    public ImageView rotateIcon;

    public TextView horizontalFlipText;
    public TextView verticalFlipText;
    public TextView rotateText;

    public SeekBar rotateSeekBar;

    public FrameLayout listPanel;


    public RotateActivity() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {

        // Built on every click but only started by the rotate case; it slides from 200 pixels
        // below to the panel's own position.
        Animation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);

        switch (v.getId()) {
            // Each tool case first blacks out all three tabs with resetIconColors and then
            // highlights its own, so one tool stays highlighted; the flips also hide the control
            // panel.
            case R.id.lll_H_Flip:
                resetIconColors();
                controlPanel.setVisibility(View.GONE);

                horizontalFlipIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                horizontalFlipText.setTextColor(getResources().getColor(R.color.custom_main));
                // Both branches set the angle from the flag before flipping it: with the flag true
                // the first tap gives 180 and sets it false, the second gives 0 and sets it true.
                if (flipHorizontally) {
                    previewImage.setRotationY(flipHorizontally ? 180 : 0);
                    flipHorizontally = false;
                } else {
                    previewImage.setRotationY(flipHorizontally ? 180 : 0);
                    flipHorizontally = true;
                }
                return;

            case R.id.lll_Rotate:
                resetIconColors();
                rotateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rotateText.setTextColor(getResources().getColor(R.color.custom_main));
                controlPanel.setVisibility(View.VISIBLE);
                // setFillAfter(true) keeps the list panel at its end position once the 500 ms
                // slide finishes instead of letting it snap back.
                translateAnimation.setDuration(500L);
                translateAnimation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(translateAnimation);
                return;

            case R.id.lll_V_Flip:
                resetIconColors();
                controlPanel.setVisibility(View.GONE);
                verticalFlipIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                verticalFlipText.setTextColor(getResources().getColor(R.color.custom_main));
                if (flipVertically) {
                    previewImage.setRotationX(flipVertically ? 180 : 0);
                    flipVertically = false;
                } else {
                    previewImage.setRotationX(flipVertically ? 180 : 0);
                    flipVertically = true;
                }

                return;

            case R.id.rotate_Back:
                // Back and Next both hide the control panel before leaving; only Next captures and
                // replaces the shared bitmap.
                controlPanel.setVisibility(View.GONE);
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;

            case R.id.rotate_Next:
                controlPanel.setVisibility(View.GONE);
                // Drawing the frame draws the preview with its rotation and flips applied, so they
                // end up in the stored bitmap; if cropToContent finds no visible pixel it returns
                // null and the shared field becomes null.
                EditingActivity.currentBitmap = captureView(mainLayout);
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);
        sourceBitmap = EditingActivity.currentBitmap;
        workingBitmap = sourceBitmap;

        initViews();
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.rotate_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.rotate_Next);
        nextButton.setOnClickListener(this);

        mainLayout = (FrameLayout) findViewById(R.id.rotate_fl_Main);

        previewImage = (ImageView) findViewById(R.id.rotate_iv_Original_Image);
        previewImage.setImageBitmap(sourceBitmap);

        listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        footerLayout = (LinearLayout) findViewById(R.id.rotate_ll_Footer);

        horizontalFlipLayout = (LinearLayout) findViewById(R.id.lll_H_Flip);
        horizontalFlipLayout.setOnClickListener(this);

        verticalFlipLayout = (LinearLayout) findViewById(R.id.lll_V_Flip);
        verticalFlipLayout.setOnClickListener(this);

        rotateLayout = (LinearLayout) findViewById(R.id.lll_Rotate);
        rotateLayout.setOnClickListener(this);

        horizontalFlipIcon = (ImageView) findViewById(R.id.ll_H_Flip);
        verticalFlipIcon = (ImageView) findViewById(R.id.ll_V_Flip);

        rotateIcon = (ImageView) findViewById(R.id.ll_Rotate);

        horizontalFlipText = (TextView) findViewById(R.id.tv_H_Flip);
        verticalFlipText = (TextView) findViewById(R.id.tv_V_Flip);
        rotateText = (TextView) findViewById(R.id.tv_Rotate);

        controlPanel = (LinearLayout) findViewById(R.id.rotat_ll_pannel);
        rotateSeekBar = (SeekBar) findViewById(R.id.Rotate_seek);
        rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekBarListener());


        compareImage = (ImageView) findViewById(R.id.rotate_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);

        compareButton = (ImageView) findViewById(R.id.rotate_iv_Compare);
        compareButton.setOnTouchListener(new RotateCompareTouchListener());
    }


    public final void resetIconColors() {
        rotateIcon.setColorFilter(getResources().getColor(R.color.black));
        horizontalFlipIcon.setColorFilter(getResources().getColor(R.color.black));
        verticalFlipIcon.setColorFilter(getResources().getColor(R.color.black));
        rotateText.setTextColor(getResources().getColor(R.color.black));
        verticalFlipText.setTextColor(getResources().getColor(R.color.black));
        horizontalFlipText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Allocates a full-frame ARGB_8888 bitmap, width × height × 4 bytes, and returns only its
     * cropped copy; a frame with 0 width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return cropToContent(returnedBitmap);
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with alpha above 0, or null when there
     * is none. Example: in a 4 × 3 bitmap whose only visible pixels are (1,1) and (2,1), left is
     * 1, right 2, top and bottom 1, giving a 2 × 1 result starting at (1,1).
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Start values lie outside the pixel range, top and left at the far edge and right and
        // bottom at -1, so the first visible pixel sets all four and the check below detects an
        // empty scan.
        int top = h;
        int left = w;
        int right = -1;
        int bottom = -1;

        int color;
        int alpha;

        // Find the bounds of all non-transparent pixels.
        for (int y = 0; y < bitmap.getHeight(); y++) {

            for (int x = 0; x < bitmap.getWidth(); x++) {
                color = bitmap.getPixel(x, y);
                // Shifting the packed ARGB int right by 24 and masking with 0xff yields the alpha
                // byte, 0 to 255.
                alpha = (color >> 24) & 0xff;
                if (alpha > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // No non-transparent pixel found.
        if (right < left || bottom < top)
            return null;

        // Width and height add 1 because right and bottom are inclusive: bounds 1 to 2 give a
        // width of 2.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    class RotateSeekBarListener implements SeekBar.OnSeekBarChangeListener {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as degrees of clockwise rotation around the view's pivot;
            // its range comes from the seek bar's max.
            getPreviewImage().setRotation(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Returning true on DOWN keeps the gesture's UP or CANCEL coming here so the compare image
     * gets hidden again.
     */
    class RotateCompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Press shows the original, release or cancel hides it; other actions pass through
            // unhandled.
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

    private ImageView getPreviewImage() {
        return previewImage;
    }

    private ImageView getCompareImage() {
        return compareImage;
    }
}
