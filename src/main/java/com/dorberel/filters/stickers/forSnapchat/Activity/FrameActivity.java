/*
 * Runs the frame-picking tool screen, which EditingActivity opens with request code 8. It shows
 * EditingActivity.currentBitmap in a container sized to that bitmap and lists 31 frames in a
 * horizontal list, the first of them the "none" entry. Tapping an item moves the adapter's
 * highlight and shows that frame's drawable in frameIcon. Next draws the container, crops
 * transparent borders, assigns the result to EditingActivity.currentBitmap and finishes;
 * EditingActivity then records it as an edit. Back finishes without touching currentBitmap.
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

import com.dorberel.filters.stickers.forSnapchat.Adpter.FrameAdpter;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.FrameModel;
import com.dorberel.filters.stickers.forSnapchat.View.HorizontalListView;

import java.util.ArrayList;

public class FrameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Raw list of FrameModel built by loadFrames; list positions index it directly.
     */
    public ArrayList frameModels;
    public ImageView backButton, nextButton, originalImage, compareImage, compareButton, frameIcon;
    /**
     * The input image, read from EditingActivity.currentBitmap in onCreate before the views are
     * set up.
     */
    public Bitmap bitmap;
    public FrameLayout frameLayout;
    public HorizontalListView frameList;
    public FrameAdpter frameAdapter;

    /**
     * Same capture as in EditingActivity: draws the view at its laid-out size, so the result is at
     * most the input bitmap's size after cropping.
     */
    public final Bitmap captureCroppedView(View view) {
        // Create a Bitmap with the same dimensions as the view
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Create a Canvas with the Bitmap
        Canvas canvas = new Canvas(bitmap);
        // Draw the view onto the Canvas
        view.draw(canvas);
        // Crop visible area
        return cropToContent(bitmap);
    }

    // Crop bitmap to remove transparent areas
    public Bitmap cropToContent(Bitmap bitmap) {
        // Bounds scan as in EditingActivity: any pixel with alpha above 0 widens the box, and a
        // fully transparent capture gives null.
        int minX = bitmap.getWidth(), minY = bitmap.getHeight(), maxX = -1, maxY = -1;
        // Find bounds of non-transparent pixels
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if ((bitmap.getPixel(x, y) >> 24 & 0xFF) > 0) { // check alpha value
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // Check if we found any non-transparent pixels
        if (maxX < minX || maxY < minY) {
            return null; // Bitmap is completely transparent
        }
        // Create cropped bitmap
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * Static accessors that the inner listeners use to reach this screen's fields.
     */
    public static ImageView getCompareImage(FrameActivity frameActivity) {
        return frameActivity.compareImage;
    }

    public static FrameAdpter getFrameAdapter(FrameActivity frameActivity) {
        return frameActivity.frameAdapter;
    }

    public static ArrayList getFrameModels(FrameActivity frameActivity) {
        return frameActivity.frameModels;
    }

    public static ImageView getFrameIcon(FrameActivity frameActivity) {
        return frameActivity.frameIcon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_Back:
                // currentBitmap is left unchanged, so EditingActivity sees the same object and
                // records nothing.
                finish();
                MyConstant.registerClick(this.getApplicationContext());
                return;
            case R.id.frame_Next:
                // Always stores a new bitmap, so the editing screen records an edit even when the
                // "none" frame is selected; a fully transparent capture stores null.
                EditingActivity.currentBitmap = captureCroppedView(frameLayout);
                MyConstant.registerClick(this.getApplicationContext());
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame);
        // Must be set before initViews, which sizes the container and fills the image views from
        // it.
        bitmap = EditingActivity.currentBitmap;
        initViews();
    }

    public final void initViews() {
        backButton = findViewById(R.id.frame_Back);
        backButton.setOnClickListener(this);
        nextButton = findViewById(R.id.frame_Next);
        nextButton.setOnClickListener(this);
        frameLayout = findViewById(R.id.frame_fl_Main);
        // Sizes the container to the image's pixel size. The capture later uses this size, so
        // the output matches the input dimensions before cropping.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), Gravity.CENTER));
        frameIcon = findViewById(R.id.iv_Frame);
        originalImage = findViewById(R.id.frame_iv_Original_Image);
        originalImage.setImageBitmap(bitmap);

        originalImage.setOnClickListener(this);
        compareImage = findViewById(R.id.frame_iv_CompareImage);
        //Original Image
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareButton = findViewById(R.id.frame_iv_Compare);
        compareButton.setOnTouchListener(new FrameCompareTouchListener());
        frameList = findViewById(R.id.grid_Frame);
        //Load frame
        loadFrames();
        // loadFrames has just filled frameModels, which the adapter needs.
        frameAdapter = new FrameAdpter(this, frameModels);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new FrameItemClickListener());
    }

    /**
     * Builds a new list on each call; each FrameModel pairs two drawables, and entry 0 pairs
     * ic_panel_none with trans.
     */
    public final void loadFrames() {
        frameModels = new ArrayList();
        frameModels.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.trans));
        frameModels.add(new FrameModel(R.drawable.fs1, R.drawable.f1));
        frameModels.add(new FrameModel(R.drawable.fs2, R.drawable.f2));
        frameModels.add(new FrameModel(R.drawable.fs3, R.drawable.f3));
        frameModels.add(new FrameModel(R.drawable.fs4, R.drawable.f4));
        frameModels.add(new FrameModel(R.drawable.fs5, R.drawable.f5));
        frameModels.add(new FrameModel(R.drawable.fs6, R.drawable.f6));
        frameModels.add(new FrameModel(R.drawable.fs7, R.drawable.f7));
        frameModels.add(new FrameModel(R.drawable.fs8, R.drawable.f8));
        frameModels.add(new FrameModel(R.drawable.fs9, R.drawable.f9));
        frameModels.add(new FrameModel(R.drawable.fs10, R.drawable.f10));
        frameModels.add(new FrameModel(R.drawable.fs11, R.drawable.f11));
        frameModels.add(new FrameModel(R.drawable.fs12, R.drawable.f12));
        frameModels.add(new FrameModel(R.drawable.fs13, R.drawable.f13));
        frameModels.add(new FrameModel(R.drawable.fs14, R.drawable.f14));
        frameModels.add(new FrameModel(R.drawable.fs15, R.drawable.f15));
        frameModels.add(new FrameModel(R.drawable.fs16, R.drawable.f16));
        frameModels.add(new FrameModel(R.drawable.fs17, R.drawable.f17));
        frameModels.add(new FrameModel(R.drawable.fs18, R.drawable.f18));
        frameModels.add(new FrameModel(R.drawable.fs19, R.drawable.f19));
        frameModels.add(new FrameModel(R.drawable.fs20, R.drawable.f20));
        frameModels.add(new FrameModel(R.drawable.fs21, R.drawable.f21));
        frameModels.add(new FrameModel(R.drawable.fs22, R.drawable.f22));
        frameModels.add(new FrameModel(R.drawable.fs23, R.drawable.f23));
        frameModels.add(new FrameModel(R.drawable.fs24, R.drawable.f24));
        frameModels.add(new FrameModel(R.drawable.fs25, R.drawable.f25));
        frameModels.add(new FrameModel(R.drawable.fs26, R.drawable.f26));
        frameModels.add(new FrameModel(R.drawable.fs27, R.drawable.f27));
        frameModels.add(new FrameModel(R.drawable.fs28, R.drawable.f28));
        frameModels.add(new FrameModel(R.drawable.fs29, R.drawable.f29));
        frameModels.add(new FrameModel(R.drawable.fs30, R.drawable.f30));
    }

    /**
     * Shows the compare image while the button is held and hides it on release or cancel,
     * consuming those events so the release reaches this listener.
     */
    class FrameCompareTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Other actions are not consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getCompareImage(FrameActivity.this).setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getCompareImage(FrameActivity.this).setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Moves the adapter's highlight to the tapped position, and notifyDataSetChanged redraws the
     * list so it shows.
     */
    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            getFrameAdapter(FrameActivity.this).setSelectedPosition(position);
            getFrameAdapter(FrameActivity.this).notifyDataSetChanged();
            // The position indexes frameModels directly, so the adapter and this list must stay
            // in the same order.
            getFrameIcon(FrameActivity.this).setImageResource(((FrameModel) getFrameModels(FrameActivity.this).get(position)).getFrameResId());
        }
    }
}
