/*
 * Applies one of a fixed set of preset color effects to the image being edited, picked from a
 * horizontal strip of thumbnails. onCreate puts the static EditingActivity.currentBitmap into the
 * preview, initViews finds the controls, and setupFilterList fills the strip and attaches the item
 * listener. A tapped position is marked selected in the adapter and mapped to a static Effact call
 * that works on the preview ImageView. Next snapshots the main frame with captureView into the
 * shared field and records a click through MyConstant; Back records the click and closes without
 * changing the field.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.Adpter.FilterAdpter;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Effact;
import com.dorberel.filters.stickers.forSnapchat.View.FilterModel;
import com.dorberel.filters.stickers.forSnapchat.View.HorizontalListView;

import java.util.ArrayList;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {
    public Bitmap sourceBitmap;
    public Bitmap workingBitmap;
    /**
     * Data for the thumbnail strip; its index order is the position numbering that the item click
     * switch relies on.
     */
    public ArrayList<FilterModel> filterModels;
    public FilterAdpter filterAdapter;
    public ImageView previewImage;

    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView compareButton;
    public ImageView compareImage;

    public HorizontalListView effectList;

    public EffectActivity() {
    }

    @Override
    public void onClick(View v) {

        // Both cases call MyConstant.registerClick; in the Back branch it follows finish() and
        // still runs, because finish() only schedules the close and the method keeps going.
        switch (v.getId()) {
            case R.id.effact_Back:
                finish();
                MyConstant.registerClick(getApplicationContext());
                return;

            case R.id.effact_Next:
                // The shared field gets a drawing of the main frame, not sourceBitmap, so the
                // stored image is what the frame shows at the moment Next is pressed.
                EditingActivity.currentBitmap = captureView(mainLayout);
                MyConstant.registerClick(getApplicationContext());

                finish();
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        sourceBitmap = EditingActivity.currentBitmap;
        workingBitmap = sourceBitmap;

        // initViews must come first: setupFilterList attaches the adapter to effectList, which is
        // only found in initViews.
        initViews();
        setupFilterList();
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.effact_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.effact_Next);
        nextButton.setOnClickListener(this);

        mainLayout = (FrameLayout) findViewById(R.id.effact_fl_Main);

        previewImage = (ImageView) findViewById(R.id.effact_iv_Original_Image);
        // The preview starts with the unfiltered source; every Effact call receives this view, not
        // a bitmap.
        previewImage.setImageBitmap(sourceBitmap);


        compareImage = (ImageView) findViewById(R.id.effact_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);

        compareButton = (ImageView) findViewById(R.id.effact_iv_Compare);
        compareButton.setOnTouchListener(new EffectCompareTouchListener());

        effectList = (HorizontalListView) findViewById(R.id.hvEffect);

    }

    /**
     * Builds 19 entries that all use the same flower drawable, one per switch position 0 to 18 in
     * the item listener; adding or removing an entry shifts that mapping, and a position with no
     * case does nothing.
     */
    public final void buildFilterModels() {

        // A fresh list replaces any earlier one on each call.
        filterModels = new ArrayList<>();
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
        filterModels.add(new FilterModel(R.drawable.flower));
    }

    public final void setupFilterList() {
        buildFilterModels();

        // The adapter receives the list built just above, so buildFilterModels must run first.
        filterAdapter = new FilterAdpter(this, filterModels);
        effectList.setAdapter(filterAdapter);
        effectList.setOnItemClickListener(new EffectItemClickListener());
    }

    /**
     * Sizes the output to the frame's current width and height in ARGB_8888, for example 1080 ×
     * 1080 × 4 = 4,665,600 bytes; a frame not yet laid out reports 0 and Bitmap.createBitmap then
     * throws IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    class EffectItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection is stored and the list redrawn before the effect is applied, for every
            // position, including ones the switch does not handle.
            getFilterAdapter().setSelectedPosition(position);
            getFilterAdapter().notifyDataSetChanged();

            switch (position) {
                // Position 0 maps to resetFilter and positions 1 to 18 each to one effect method,
                // all on the same preview view; the thumbnails look alike, so this order alone
                // decides which effect a tap gives.
                case 0:
                    Effact.resetFilter(getPreviewImage());
                    return;

                case 1:
                    Effact.applyGrayscale(getPreviewImage());
                    return;

                case 2:

                    Effact.applyDesaturated(getPreviewImage());

                    return;

                case 3:

                    Effact.applyOverexposure(getPreviewImage());

                    return;

                case 4:

                    Effact.applyLightenBlend(getPreviewImage());

                    return;

                case 5:

                    Effact.applyDoubleExposure(getPreviewImage());

                    return;

                case 6:

                    Effact.applyDarkTintShift(getPreviewImage());

                    return;

                case 7:

                    Effact.applyNegativeShift(getPreviewImage());

                    return;
                case 8:

                    Effact.applyInvertTint(getPreviewImage());

                    return;
                case 9:


                    Effact.applyCoolTint(getPreviewImage());

                    return;
                case 10:

                    Effact.applyContrastBoost(getPreviewImage());

                    return;
                case 11:


                    Effact.applyBrightWarm(getPreviewImage());

                    return;
                case 12:

                    Effact.applyVividBoost(getPreviewImage());

                    return;

                case 13:


                    Effact.applyHighlight(getPreviewImage());

                    return;
                case 14:

                    Effact.applyFadeFilter(getPreviewImage());

                    return;
                case 15:

                    Effact.applyCoolFade(getPreviewImage());

                    return;
                case 16:

                    Effact.applyLowContrast(getPreviewImage());

                    return;
                case 17:

                    Effact.applyMutedGreen(getPreviewImage());

                    return;
                case 18:

                    Effact.applyMutedAlpha(getPreviewImage());
                    return;
            }
        }
    }

    private FilterAdpter getFilterAdapter() {
        return filterAdapter;
    }

    private ImageView getCompareImage() {
        return compareImage;
    }

    private ImageView getPreviewImage() {
        return previewImage;
    }

    /**
     * Consuming DOWN is what lets the later UP or CANCEL arrive here to hide the compare image.
     */
    class EffectCompareTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Holding the button shows the unfiltered image; release or cancel hides it, other
            // actions are not consumed.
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
}
