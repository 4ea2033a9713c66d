/*
 * Reads the shared EditingActivity.currentBitmap and sizes the main frame to its pixels. It shows
 * the picture with an overlay image above it and a compare copy. Choosing from the horizontal list
 * of six overlays highlights that entry and sets the overlay drawable. Holding the compare button
 * shows the compare copy. Next draws the whole frame into a new bitmap and stores it back in
 * currentBitmap. Back closes and changes nothing. Both buttons call MyConstant.registerClick.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.Adpter.OverlayAdpter;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.HorizontalListView;
import com.dorberel.filters.stickers.forSnapchat.View.overlayModel;

import java.util.ArrayList;

/**
 * Lays a see-through overlay over the current image. Next replaces EditingActivity.currentBitmap
 * with a capture of the picture and its overlay.
 */
public class OverLayActivity extends AppCompatActivity implements View.OnClickListener {

    public ArrayList overlayModels;
    public ImageView backButton, nextButton, originalImage, overlayImage, compareImage, compareButton;
    /**
     * The same object as EditingActivity.currentBitmap when the screen opens. initViews reads its
     * width and height, so it must not be null.
     */
    public Bitmap bitmap;
    public FrameLayout mainLayout;
    public HorizontalListView overlayList;
    public OverlayAdpter overlayAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay_Back:
                finish();
                // finish() does not end this method, so the click is still registered after it.
                MyConstant.registerClick(getApplicationContext());
                return;
            case R.id.overlay_Next:
                // The capture replaces the shared bitmap before the screen closes, so the caller
                // finds the combined picture on return.
                EditingActivity.currentBitmap = captureView(mainLayout);
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        // The caller must have set currentBitmap before starting this screen.
        bitmap = EditingActivity.currentBitmap;
        initViews();
    }

    public final void initViews() {
        backButton = findViewById(R.id.overlay_Back);
        backButton.setOnClickListener(this);
        nextButton = findViewById(R.id.overlay_Next);
        nextButton.setOnClickListener(this);
        mainLayout = findViewById(R.id.overlay_fl_Main);
        // Sized to the image's pixels, as FrameActivity does, so the capture keeps its size.
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.CENTER));
        originalImage = findViewById(R.id.overlay_iv_Original_Image);
        originalImage.setImageBitmap(bitmap);
        overlayImage = findViewById(R.id.overlay_iv_Overlay);
        compareImage = findViewById(R.id.overlay_iv_CompareImage);
        // currentBitmap is still the same object as bitmap here, so the compare view holds the
        // picture without any overlay.
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareButton = findViewById(R.id.overlay_iv_Compare);
        compareButton.setOnTouchListener(new OverLayCompareTouchListener());
        overlayList = findViewById(R.id.grid_Overlay);
        loadOverlays();
        overlayAdapter = new OverlayAdpter(this, overlayModels);
        overlayList.setAdapter(overlayAdapter);
        overlayList.setOnItemClickListener(new OverLayItemClickListener());
    }

    /**
     * Entries are added in list order, so the position passed to onItemClick is also the index
     * into overlayModels.
     */
    public final void loadOverlays() {
        overlayModels = new ArrayList();
        overlayModels.add(new overlayModel(R.drawable.overlay1));
        overlayModels.add(new overlayModel(R.drawable.overlay2));
        overlayModels.add(new overlayModel(R.drawable.overlay3));
        overlayModels.add(new overlayModel(R.drawable.overlay4));
        overlayModels.add(new overlayModel(R.drawable.overlay5));
        overlayModels.add(new overlayModel(R.drawable.overlay6));
    }

    public final Bitmap captureView(View view) {
        // Takes the frame's laid-out size, which the layout params make equal to the image's size.
        // For example, a 1080x1350 picture gives a 1080x1350 ARGB_8888 capture of 5,832,000 bytes
        // (4 bytes a pixel).
        Bitmap captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the frame and its visible children in stacking order, so the overlay lands on the
        // picture as the user sees it.
        view.draw(new Canvas(captured));
        return captured;
    }

    class OverLayCompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The original shows only while the button is held
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    compareImage.setVisibility(View.VISIBLE);
                    // Returning true on the press makes the view receive the later up or cancel
                    // event that hides the copy again.
                    return true;
                case MotionEvent.ACTION_UP:
                // A cancel comes when the gesture is taken away, for example by a parent. Without
                // this case the compare copy would stay shown.
                case MotionEvent.ACTION_CANCEL:
                    compareImage.setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }
    }

    class OverLayItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter draws the chosen entry as selected, and notifyDataSetChanged redraws the
            // list so the highlight moves.
            overlayAdapter.setSelectedPosition(position);
            overlayAdapter.notifyDataSetChanged();
            // The overlay view is half see-through (layout alpha), so the picture shows beneath
            overlayImage.setImageResource(((overlayModel) overlayModels.get(position)).getDrawableResId());
        }
    }
}
