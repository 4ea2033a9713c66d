/*
 * Lets the user place stickers over the image in EditingActivity.currentBitmap and writes the
 * composed result back to that field. The add button clears StickerCategory.selectedStickers and
 * opens the picker with code 123. On return, each entry in that list becomes a StickerImageView
 * added to stickerContainer, and its random id is kept in imageIds. hideAllControls walks those
 * ids to hide each sticker's controls; it runs before every button action and whenever a sticker
 * reports a touch. Next renders mainLayout to a bitmap, trims its fully transparent borders,
 * stores it and finishes; holding the compare view shows the image as it was on entry.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.DemoStickerView;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.StickerImageView;

import java.util.ArrayList;
import java.util.Random;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public FrameLayout stickerContainer;
    /**
     * Taken from EditingActivity.currentBitmap in onCreate, before initViews displays it.
     */
    public Bitmap originalBitmap;
    public ImageView originalImageView;
    public ImageView compareImage;
    public ImageView compareView;
    public ImageView addStickerButton;
    public StickerImageView currentSticker;
    /**
     * Resource id of the sticker being added in the current pass of the result loop.
     */
    public Integer currentStickerId;
    public int imageId;
    /**
     * View ids given to added stickers; hideAllControls uses them to find the stickers again
     * inside stickerContainer.
     */
    public ArrayList<Integer> imageIds = new ArrayList<>();

    /**
     * Passed to every new sticker; a touch on any one of them hides the controls of all stickers.
     */
    public DemoStickerView.OnTouchSticker onTouchSticker = new DemoStickerView.OnTouchSticker() {
        @Override
        public void onStickerTouched() {
            hideAllControls();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so whatever StickerCategory.selectedStickers holds at
        // this point is added.
        if (requestCode == 123) {
            for (int i = 0; i < StickerCategory.selectedStickers.size(); i++) {
                currentSticker = new StickerImageView(this, onTouchSticker);
                currentStickerId = ((StickeModel) StickerCategory.selectedStickers.get(i)).getResId();
                currentSticker.setImageResource(currentStickerId);
                // A random number made non-negative and used as the view id, so findViewById can
                // look the sticker up later.
                imageId = new Random().nextInt();
                if (imageId < 0) {
                    imageId = -imageId;
                }
                currentSticker.setId(imageId);
                imageIds.add(imageId);
                // Each sticker's listener shows the controls on the sticker that was tapped.
                currentSticker.setOnClickListener(new ControlsShowClickListener());
                stickerContainer.addView(currentSticker);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // This must be set before initViews, which shows this bitmap.
        originalBitmap = EditingActivity.currentBitmap;
        initViews();
    }

    public final void initViews() {
        backButton = findViewById(R.id.sticker_Back);
        backButton.setOnClickListener(this);
        nextButton = findViewById(R.id.sticker_Next);
        nextButton.setOnClickListener(this);
        mainLayout = findViewById(R.id.sticker_fl_Main);
        stickerContainer = findViewById(R.id.fl_Sticker);
        originalImageView = findViewById(R.id.sticker_iv_Original_Image);
        originalImageView.setImageBitmap(originalBitmap);
        originalImageView.setOnClickListener(this);
        compareImage = findViewById(R.id.sticker_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareView = findViewById(R.id.sticker_iv_Compare);
        compareView.setOnTouchListener(new CompareTouchListener());
        addStickerButton = findViewById(R.id.ll_Add_Sticker);
        addStickerButton.setOnClickListener(this);
    }

    /**
     * An id that finds no view, or a view that is not a StickerImageView, is skipped.
     */
    public final void hideAllControls() {
        for (int i = 0; i < imageIds.size(); i++) {
            View view = stickerContainer.findViewById(imageIds.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Add_Sticker:
                hideAllControls();
                // Cleared before the picker opens; otherwise stickers added in an earlier round
                // would be added again when the result returns.
                StickerCategory.selectedStickers.clear();
                startActivityForResult(new Intent(StickerActivity.this, AddStickerActivity.class), 123);
                MyConstant.registerClick(getApplicationContext());
                return;
            case R.id.sticker_Back:
                hideAllControls();
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;
            case R.id.sticker_Next:
                hideAllControls();
                // The capture replaces the shared bitmap; it is null when the whole layout is
                // transparent.
                EditingActivity.currentBitmap = captureView(mainLayout);
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;
            case R.id.sticker_iv_Original_Image:
                hideAllControls();
                return;
            default:
                return;
        }
    }

    /**
     * The view must already be laid out, since a width or height of 0 makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return cropTransparentBorders(bitmap);
    }

    public Bitmap cropTransparentBorders(Bitmap bmp) {
        // The bounds start inverted (min at the size, max at -1), so the first non-transparent
        // pixel sets all four; if there is none, max stays below min.
        int xMin = bmp.getWidth();
        int xMax = -1;
        int yMin = bmp.getHeight();
        int yMax = -1;

        for (int y = 0; y < bmp.getHeight(); ++y) {
            for (int x = 0; x < bmp.getWidth(); ++x) {
                // Alpha is the top byte of the ARGB int, and any alpha above 0 counts as content;
                // for example, 0x80FF0000 gives 0x80.
                if ((bmp.getPixel(x, y) >> 24 & 0xff) > 0) {
                    if (x < xMin)
                        xMin = x;
                    if (x > xMax)
                        xMax = x;
                    if (y < yMin)
                        yMin = y;
                    if (y > yMax)
                        yMax = y;
                }
            }
        }

        if ((xMax < xMin) || (yMax < yMin)) {
            return null; // Image is completely transparent
        }

        // For example, content spanning x 10..19 and y 5..9 gives a 10 by 5 bitmap cut from (10,
        // 5).
        return Bitmap.createBitmap(bmp, xMin, yMin, (xMax - xMin) + 1, (yMax - yMin) + 1);
    }

    class CompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // The compare image shows only while the finger is pressed, and other actions are
                // not consumed.
                case MotionEvent.ACTION_DOWN:
                    compareImage.setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    compareImage.setVisibility(View.GONE);
                    break;

                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * The cast relies on this listener being attached only to StickerImageView instances, as
     * onActivityResult does.
     */
    class ControlsShowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ((StickerImageView) v).setControlItemsHidden(false);
        }
    }
}
