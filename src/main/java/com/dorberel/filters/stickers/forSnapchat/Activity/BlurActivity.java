/*
 * Lets the user blur or pixelate the image held in EditingActivity.currentBitmap, and writes the
 * edited result back to that field. The screen has three sections. The first puts a Drewerview
 * over a glass-blurred copy; the second puts a Drewerview over a pixelated copy; the third lays
 * one of five precomputed blurred versions over the image, with a soft circle or band cut out
 * around the touch point. onCreate runs initViews, which builds the sections in order, and
 * onResume then sets which section is visible. BlurTask fills the static result bitmaps off the UI
 * thread. SharedPreferences keys "simple", "line", "glass", "box" and "pixl" record which result
 * is chosen; onTouch and BlurTask both read them. Done draws the container into a bitmap, trims
 * the transparent border and stores the result before finishing.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Drewerview;
import com.dorberel.filters.stickers.forSnapchat.View.ExifUtils;
import com.dorberel.filters.stickers.forSnapchat.View.FilterAdjuster;
import com.dorberel.filters.stickers.forSnapchat.View.RadialBlur;

import unnamed.FilterEngine;
import unnamed.BoxBlurFilter;
import unnamed.GlassBlurFilter;
import unnamed.PixelateFilter;

public class BlurActivity extends AppCompatActivity implements OnClickListener, OnSeekBarChangeListener, OnTouchListener {
    /**
     * Results written by BlurTask.doInBackground and read by onClick, onPostExecute and the
     * preview images. Being static, they outlive this activity instance.
     */
    public static Bitmap boxResult;
    public static Bitmap glassResult;
    public static Bitmap lineResult;
    /**
     * Filled by getScreenDimens. screenWidth sets the feather radius in drawBlurMask.
     */
    public static float screenHeight;
    public static float screenWidth;
    public static Bitmap pixelResult;
    public static Bitmap resultBitmap;
    public static Bitmap simpleResult;
    public ImageView backButton;
    public RelativeLayout blurView;
    public ImageView blurCompareButton;
    public FrameLayout blurMainFrame;
    public SeekBar blurBrushSeek;
    public LinearLayout blurFooter;
    public LinearLayout blurImagePanel;
    public LinearLayout blurTab;
    public ImageView blurCompareImage;
    public Bitmap blurBitmap;
    public Drewerview blurDrawer;
    public FrameLayout blurPanel;
    public LinearLayout brushSizePanel;
    public SeekBar blurRadiusSeek;
    public LinearLayout brushTab;
    public ImageView doneButton;
    public int displayWidth;
    public ImageView blurOriginalImage;
    public ImageView blurIcon;
    public ImageView brushIcon;
    public Bitmap pixelatedBitmap;
    public ImageView resetIcon;
    public RelativeLayout completeImageLayout;
    public TextView resetLabel;
    public LinearLayout resetTab;
    public RelativeLayout container;
    public SharedPreferences prefs;
    public Editor prefsEditor;
    public ImageView overlayImage;
    public SeekBar overlayTransparencySeek;
    public Paint solidPaint;
    public Paint dashedPaint;
    public ImageView glassPreview;
    public ImageView boxPreview;
    public ImageView pixelPreview;
    public ImageView pixelIcon;
    public SeekBar radiusSeek;
    public Bitmap originalBitmap;
    public Bitmap radialBitmap;
    public Bitmap radialCopy;
    public ImageView radialImage;
    public FrameLayout pixelatePanel;
    public FrameLayout pixelateMainFrame;
    public ImageView pixelateOriginalImage;
    public LinearLayout pixelateTab;
    public RelativeLayout pixelateView;
    public SeekBar pixelSizeSeek;
    public ImageView pixelateResetIcon;
    public TextView radialLabel;
    public ImageView radialCompareImage;
    public ImageView radialCompareButton;
    public ImageView radialTypeImage;
    public ImageView radialIcon;
    public RelativeLayout radialView;
    public TextView brushLabel;
    public TextView blurLabel;
    public LinearLayout linearButton;
    public LinearLayout pixelButton;
    public LinearLayout radialButton;
    public ImageView simpleIcon;
    public ImageView linePreview;
    public ImageView simplePreview;
    public TextView linearLabel;
    public LinearLayout simpleButton;
    public ImageView linearIcon;
    public TextView simpleLabel;
    public LinearLayout radialFooter;
    public TextView pixelLabel;
    public LinearLayout pixelateFooter;
    public LinearLayout pixelateBrushTab;
    public LinearLayout pixelSizePanel;
    public LinearLayout pixelateBrushPanel;
    public ImageView pixelateCompareImage;
    public ImageView pixelateCompareButton;
    public ImageView pixelateBrushIcon;
    public SeekBar pixelBrushSeek;
    public Bitmap pixelateBitmap;
    public Drewerview pixelateDrawer;
    public LinearLayout radialSeekPanel;
    public TextView pixelateResetLabel;
    public TextView pixelateBrushLabel;
    public ImageView pixelateIcon;
    public LinearLayout pixelateResetTab;
    public TextView pixelateLabel;
    /**
     * Set on every touch of the overlay image.
     */
    public Boolean touched = false;
    public Bitmap scaledBitmap;
    public Bitmap resultCopy;

    /**
     * Feather radius for the mask. computeRadius sets it first, and each drawBlurMask call
     * overwrites it with screenWidth / 10.
     */
    public float blurRadius = 60;
    /**
     * "linear" makes drawBlurMask cut a horizontal band; any other value cuts a circle.
     */
    public String shapeType = "circle";
    /**
     * Replaced in initRadialSection by alphaOffset + 1, which is 2, before computeRadius divides
     * by it.
     */
    public int radiusDivisor = 4;

    /**
     * Last touch point on the overlay, in overlay view pixels. BlurTask treats a zero in either
     * coordinate as "not touched yet" and centres the radial blur instead.
     */
    public float touchX = 0;
    public float touchY = 0;
    /**
     * True until the first BlurTask result has set up the radius bar, the previews and the centred
     * mask.
     */
    public boolean firstRender = true;
    /**
     * Once any BlurTask has built all five results, later runs only rebuild the selected one.
     */
    public boolean needsCompute = true;
    public int bitmapHeight = 0;
    /**
     * Added to the transparency bar's progress so the overlay alpha runs from 1 to 255 rather than
     * 0 to 254.
     */
    public int alphaOffset = 1;
    public int overlayAlpha = 0;
    /**
     * Radius in pixels of the clear circle, or the base for the band height in linear mode. It is
     * set from the radius bar and from onPostExecute.
     */
    public int circleRadius = 250;
    /**
     * Block count per side used for the first pixelate grid.
     */
    public int pixelateSize = 50;
    /**
     * Cleared when a BlurTask starts and set again in onPostExecute, so touches made during a run
     * don't start a second task.
     */
    public boolean taskReady = true;
    /**
     * Parallel arrays: button i goes with label i. initRadialSection fills them, and setSelected
     * walks them together.
     */
    public View[] filterButtons = new View[5];
    public TextView[] filterLabels = new TextView[5];
    public int bitmapWidth = 0;

    /**
     * Reads the full display size in pixels into the static fields. It must run before
     * drawBlurMask, which divides screenWidth by 10.
     */
    public void getScreenDimens(){

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;

        screenHeight = metrics.heightPixels;

    }


    @Override

    public void onClick(View view) {

        // Built on every click but used only by some cases. The translate slides a panel up from
        // 200 px below into place; the alpha fades the container in over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        switch (view.getId()) {

            // Linear tool. It shows the radial section with a horizontal band and redraws the mask
            // at the current radius and touch point.
            case R.id.iv_Linraerblur:
                resetToolColors();
                hideToolViews();
                linearIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                linearLabel.setTextColor(getResources().getColor(R.color.custom_main));
                radialView.setVisibility(View.VISIBLE);
                shapeType = "linear";
                drawBlurMask(circleRadius, touchX, touchY);
                container.startAnimation(alphaAnimation);

                return;
            // Pixelate tool. It only swaps the visible section; the pixelated image was built in
            // initPixelateSection.
            case R.id.iv_Pixalblur:
                resetToolColors();
                hideToolViews();
                pixelIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelateView.setVisibility(View.VISIBLE);
                container.startAnimation(alphaAnimation);


                return;
            // The five chooser buttons follow one pattern. Highlight the button, persist exactly
            // one key as "yes" and the other four as "no" with a synchronous commit, then show the
            // cached result. The saved choice is what onTouch and the next BlurTask branch on.
            case R.id.imag_blur_line:

                setSelected(R.id.imag_blur_line);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "yes");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                showResult(lineResult);
                return;
            case R.id.imag_blur_simple:

                setSelected(R.id.imag_blur_simple);
                prefsEditor.putString("simple", "yes");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                showResult(simpleResult);
                return;
            case R.id.imag_blur_glassrine:
                setSelected(R.id.imag_blur_glassrine);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "yes");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                showResult(glassResult);
                return;
            case R.id.imag_blur_box:
                setSelected(R.id.imag_blur_box);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "yes");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                showResult(boxResult);
                return;
            case R.id.imag_blur_pixl:
                setSelected(R.id.imag_blur_pixl);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "yes");
                prefsEditor.commit();
                showResult(pixelResult);
                return;

            // Brush tab of the glass-blur section. It shows the brush-size bar in place of the
            // blur-radius bar and slides the panel up on a translucent background.
            case R.id.blur_iiv_Brush:
                resetBlurColors();
                brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                brushLabel.setTextColor(getResources().getColor(R.color.custom_main));
                brushSizePanel.setVisibility(View.VISIBLE);
                blurImagePanel.setVisibility(View.GONE);

                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                blurPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                blurPanel.startAnimation(translateAnimation);

                return;
            // Blur tab. It shows the radius bar instead of the brush bar, with the same slide-in.
            case R.id.blur_iiv_Blur:
                resetBlurColors();
                blurIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                blurLabel.setTextColor(getResources().getColor(R.color.custom_main));
                brushSizePanel.setVisibility(View.GONE);
                blurImagePanel.setVisibility(View.VISIBLE);

                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                blurPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                blurPanel.startAnimation(translateAnimation);
                return;
            // Reset clears the panel background and hides both bars before restoring the defaults.
            case R.id.blur_iiv_Reset:
                resetBlurColors();
                resetIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                resetLabel.setTextColor(getResources().getColor(R.color.custom_main));
                blurPanel.setBackgroundColor(Color.TRANSPARENT);
                brushSizePanel.setVisibility(View.INVISIBLE);
                blurImagePanel.setVisibility(View.GONE);

                // Reset restores the glass blur at radius 15, puts the brush bar back to 20 and
                // the radius bar back to 14 (which maps to 15), and returns the drawer to its
                // source image.
                applyGlassBlur(15);

                blurBrushSeek.setProgress(20);
                blurRadiusSeek.setProgress(14);
                blurDrawer.resetToSource();
                return;
            // The pixelate tabs mirror the glass-blur tabs, switching between the brush-size panel
            // and the block-size panel.
            case R.id.pixelate_iiv_Brush:
                resetPixelateColors();
                pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelateBrushLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelateBrushPanel.setVisibility(View.VISIBLE);
                pixelSizePanel.setVisibility(View.GONE);

                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                pixelatePanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                pixelatePanel.startAnimation(translateAnimation);

                return;
            case R.id.pixelate_iiv_Pixelate:
                resetPixelateColors();
                pixelateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelateLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelateBrushPanel.setVisibility(View.GONE);
                pixelSizePanel.setVisibility(View.VISIBLE);

                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                pixelatePanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                pixelatePanel.startAnimation(translateAnimation);
                return;
            case R.id.pixelate_iiv_Reset:
                resetPixelateColors();
                pixelateResetIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                pixelateResetLabel.setTextColor(getResources().getColor(R.color.custom_main));
                pixelatePanel.setBackgroundColor(Color.TRANSPARENT);
                pixelateBrushPanel.setVisibility(View.INVISIBLE);
                pixelSizePanel.setVisibility(View.GONE);

                // Reset goes back to the 50-block grid, the same size used when the section is
                // first built; the size bar goes to 70, which maps to that grid.
                applyPixelate(50);
                // applyPixelate only rebuilds pixelatedBitmap, so the view has to be pointed at
                // the new bitmap here.
                pixelateOriginalImage.setImageBitmap(pixelatedBitmap);

                // setProgress also fires the bar listeners when the value changes. The size bar at
                // 70 recomputes the same 50-block grid, and the brush bar at 20 sets point size
                // 50.
                pixelBrushSeek.setProgress(20);
                pixelSizeSeek.setProgress(70);
                pixelateDrawer.resetToSource();
                return;
            // Done hides every control and redraws the mask with transparent outline paints, so
            // the capture holds only image pixels. It then crops the capture to its opaque bounds
            // and runs the same bounding scan again before storing the result.
            case R.id.buttonDone:
                hideEditViews();
                EditingActivity.currentBitmap = captureCroppedView(container);
                EditingActivity.currentBitmap = trimToContent(EditingActivity.currentBitmap);

                finish();
                return;
            // Back closes without touching EditingActivity.currentBitmap.
            case R.id.iv_back:
                finish();
                return;
            // Simple tool. It shows the brush-driven glass-blur section, not the overlay section.
            case R.id.iv_Simpleblur:

                resetToolColors();
                hideToolViews();
                simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));
                blurView.setVisibility(View.VISIBLE);
                container.startAnimation(alphaAnimation);


                return;
            // Radial tool. It sets the circle shape and redraws the mask at the current radius and
            // point.
            case R.id.iv_Redialblur:

                resetToolColors();
                hideToolViews();
                radialIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                radialLabel.setTextColor(getResources().getColor(R.color.custom_main));
                radialView.setVisibility(View.VISIBLE);

                shapeType = "circle";
                drawBlurMask(circleRadius, touchX, touchY);

                container.startAnimation(alphaAnimation);
                return;
            default:
        }

    }

    /**
     * The layout must be set before initViews, because every field there comes from findViewById
     * on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        initViews();

    }

    /**
     * This activity listens to two bars: the overlay transparency bar and the radius bar. For
     * example, transparency progress 170 gives alpha 171. The radius bar's progress is taken
     * directly as circleRadius in pixels, and the mask is redrawn at once.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.overlay_transparency:
                overlayAlpha = alphaOffset + progress;
                overlayImage.setAlpha(overlayAlpha);
                Log.e("overlay_transparency", "" + circleRadius);
                break;
            case R.id.seekbar:
                circleRadius = progress;
                drawBlurMask(circleRadius, touchX, touchY);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs after onCreate and after every return to this screen. It resets visibility to the
     * glass-blur section, with the simple tool highlighted.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreMainView();
    }

    /**
     * Attached to the overlay image. Returning true keeps the whole gesture coming here, so the
     * mask follows the finger. In "line" mode each touch starts a BlurTask, unless one is already
     * running, to rebuild the radial blur around the new point. Every other mode just redraws the
     * mask. A missing key reads as "No name defined", which never equals "yes".
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        String simple = prefs.getString("simple", "No name defined");

        String line = prefs.getString("line", "No name defined");

        String glass = prefs.getString("glass", "No name defined");

        String box = prefs.getString("box", "No name defined");
        if (simple.equals("yes")) {
            drawBlurMask(circleRadius, touchX, touchY);
        } else if (line.equals("yes")) {
            if (taskReady) {
                new BlurTask().execute("");
                taskReady = false;
            }
        } else if (glass.equals("yes")) {
            drawBlurMask(circleRadius, touchX, touchY);
        } else if (box.equals("yes")) {
            drawBlurMask(circleRadius, touchX, touchY);
        } else {
            drawBlurMask(circleRadius, touchX, touchY);
        }

        touched = true;
        return true;
    }

    /**
     * Gives the button whose id matches the chosen background and accent label, and resets all
     * others. An id that matches none leaves all five unselected.
     */
    public void setSelected(int id) {
        for (int i = 0; i < filterButtons.length; i++) {
            if (filterButtons[i].getId() == id) {
                filterButtons[i].setBackgroundResource(R.drawable.new_crop_btn);
                filterLabels[i].setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                filterButtons[i].setBackgroundResource(R.drawable.crop_buttons);
                filterLabels[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Whitens the three pixelate tabs before the caller highlights one.
     */
    public final void resetPixelateColors() {
        pixelateResetIcon.setColorFilter(getResources().getColor(R.color.white));
        pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.white));
        pixelateIcon.setColorFilter(getResources().getColor(R.color.white));
        pixelateLabel.setTextColor(getResources().getColor(R.color.white));
        pixelateBrushLabel.setTextColor(getResources().getColor(R.color.white));
        pixelateResetLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds a one-off FilterEngine with a BoxBlurFilter adjusted to 100 and returns it applied to
     * originalBitmap. It is called from BlurTask's background thread.
     */
    public final Bitmap createBoxBlur() {

        FilterEngine filterEngine = new FilterEngine(this);
        BoxBlurFilter boxBlurFilter = new BoxBlurFilter();
        filterEngine.setFilter(boxBlurFilter);

        FilterAdjuster filterAdjuster = new FilterAdjuster(boxBlurFilter);
        filterAdjuster.adjust(100);

        filterEngine.requestRender();
        return filterEngine.getBitmapWithFilterApplied(originalBitmap);
    }

    /**
     * The glass-blur section starts from the current edit bitmap. The main frame is sized to that
     * bitmap's pixel size and centred, and the Drewerview is added to it. The image views must be
     * found before applyGlassBlur at the end, which writes into blurOriginalImage.
     */
    public final void initBlurSection() {
        blurView = findViewById(R.id.dslr_View);
        blurBitmap = EditingActivity.currentBitmap;
        blurDrawer = new Drewerview(this, blurBitmap);


        blurMainFrame = findViewById(R.id.blur_fl_Main);
        blurMainFrame.setLayoutParams(new FrameLayout.LayoutParams(blurBitmap.getWidth(), blurBitmap.getHeight(), Gravity.CENTER));
        blurMainFrame.addView(blurDrawer);

        blurOriginalImage = findViewById(R.id.blur_iv_Original_Image);
        blurOriginalImage.setImageBitmap(blurBitmap);
        blurOriginalImage.setOnClickListener(new BlurOriginalClickListener());


        blurCompareImage = findViewById(R.id.blur_iv_CompareImage);
        blurCompareImage.setImageBitmap(blurBitmap);
        blurCompareButton = findViewById(R.id.blur_iv_Compare);
        blurCompareButton.setOnTouchListener(new BlurCompareTouchListener());

        blurPanel = findViewById(R.id.blur_fl_ListPanel);


        brushSizePanel = findViewById(R.id.blur_ll_Brush_Size_Panel);
        blurImagePanel = findViewById(R.id.blur_ll_Blur_Image_Panel);

        // Brush bar 0..100. Its listener adds 30, so point sizes run from 30 to 130. The starting
        // progress is set before the listener is attached, so it does not call setPointSize.
        blurBrushSeek = findViewById(R.id.blur_seek_Brush_Size);
        blurBrushSeek.setMax(100);
        blurBrushSeek.setProgress(20);
        blurBrushSeek.setOnSeekBarChangeListener(new BlurBrushSeekListener());

        // Radius bar 0..25. Its listener adds 1, giving glass levels 1 to 26; progress 14 matches
        // the level 15 applied below.
        blurRadiusSeek = findViewById(R.id.blur_seek_Blur_Radious);
        blurRadiusSeek.setMax(25);
        blurRadiusSeek.setProgress(14);
        blurRadiusSeek.setOnSeekBarChangeListener(new BlurRadiusSeekListener());


        blurFooter = findViewById(R.id.blur_ll_Footer);
        brushTab = findViewById(R.id.blur_iiv_Brush);
        brushTab.setOnClickListener(this);
        blurTab = findViewById(R.id.blur_iiv_Blur);
        blurTab.setOnClickListener(this);
        resetTab = findViewById(R.id.blur_iiv_Reset);
        resetTab.setOnClickListener(this);

        brushIcon = findViewById(R.id.blur_iv_Brush);
        blurIcon = findViewById(R.id.blur_iv_Blur);
        resetIcon = findViewById(R.id.blur_iv_Reset);

        brushLabel = findViewById(R.id.blur_tv_Brush);
        blurLabel = findViewById(R.id.blur_tv_Blur);
        resetLabel = findViewById(R.id.blur_tv_Reset);

        resetBlurColors();
        brushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        brushLabel.setTextColor(getResources().getColor(R.color.custom_main));
        applyGlassBlur(15);
    }

    /**
     * The pixelate section. applyPixelate must run before the image view takes pixelatedBitmap.
     * The compare image keeps the unpixelated source for hold-to-compare.
     */
    public final void initPixelateSection() {
        pixelateView = findViewById(R.id.pixelate_View);
        pixelateBitmap = EditingActivity.currentBitmap;
        applyPixelate(pixelateSize);
        pixelateDrawer = new Drewerview(this, pixelateBitmap);

        pixelateMainFrame = findViewById(R.id.pixelate_fl_Main);
        pixelateMainFrame.setLayoutParams(new FrameLayout.LayoutParams(pixelateBitmap.getWidth(), pixelateBitmap.getHeight(), Gravity.CENTER));
        pixelateMainFrame.addView(pixelateDrawer);

        pixelateOriginalImage = findViewById(R.id.pixelate_iv_Original_Image);
        pixelateOriginalImage.setImageBitmap(pixelatedBitmap);

        pixelateCompareImage = findViewById(R.id.pixelate_iv_CompareImage);
        pixelateCompareImage.setImageBitmap(pixelateBitmap);
        pixelateCompareButton = findViewById(R.id.pixelate_iv_Compare);
        pixelateCompareButton.setOnTouchListener(new PixelCompareTouchListener());

        pixelatePanel = findViewById(R.id.pixelate_fl_ListPanel);


        pixelateBrushPanel = findViewById(R.id.pixelate_ll_Brush_Size_Panel);
        pixelSizePanel = findViewById(R.id.pixelate_ll_Pixel_Panel);

        pixelBrushSeek = findViewById(R.id.pixelate_seek_Brush_Size);
        pixelBrushSeek.setMax(100);
        pixelBrushSeek.setProgress(20);
        pixelBrushSeek.setOnSeekBarChangeListener(new PixelBrushSeekListener());

        // The listener maps progress p to grid size |p - 100| + 20, so progress 50 alone would
        // mean a 70-block grid. The first grid instead comes from pixelateSize.
        pixelSizeSeek = findViewById(R.id.pixelate_seek_Pixel_Size);
        pixelSizeSeek.setMax(100);
        pixelSizeSeek.setProgress(50);
        pixelSizeSeek.setOnSeekBarChangeListener(new PixelSizeSeekListener());


        pixelateFooter = findViewById(R.id.pixelate_ll_Footer);
        pixelateBrushTab = findViewById(R.id.pixelate_iiv_Brush);
        pixelateBrushTab.setOnClickListener(this);
        pixelateTab = findViewById(R.id.pixelate_iiv_Pixelate);
        pixelateTab.setOnClickListener(this);
        pixelateResetTab = findViewById(R.id.pixelate_iiv_Reset);
        pixelateResetTab.setOnClickListener(this);

        pixelateBrushIcon = findViewById(R.id.pixelate_iv_Brush);
        pixelateIcon = findViewById(R.id.pixelate_iv_Pixelate);
        pixelateResetIcon = findViewById(R.id.pixelate_iv_Reset);

        pixelateBrushLabel = findViewById(R.id.pixelate_tv_Brush);
        pixelateLabel = findViewById(R.id.pixelate_tv_Pixelate);
        pixelateResetLabel = findViewById(R.id.pixelate_tv_Reset);

        resetPixelateColors();
        pixelateBrushIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        pixelateBrushLabel.setTextColor(getResources().getColor(R.color.custom_main));
    }

    /**
     * The paints are created first, because restoreMainView in onResume and drawBlurMask both set
     * or use them. getScreenDimens runs before any mask is drawn.
     */
    public final void initRadialSection() {
        initPaints();
        radialView = findViewById(R.id.radial_view);
        radialImage = findViewById(R.id.imageView);
        completeImageLayout = findViewById(R.id.complete_image);
        overlayImage = findViewById(R.id.overlay_image);
        radiusSeek = findViewById(R.id.seekbar);
        radialFooter = findViewById(R.id.radial_footer);
        radialTypeImage = findViewById(R.id.radial_img_Radial_Type);
        radialSeekPanel = findViewById(R.id.radial_Seek_Panel);


        simplePreview = findViewById(R.id.img1);

        linePreview = findViewById(R.id.img2);

        glassPreview = findViewById(R.id.img3);
        boxPreview = findViewById(R.id.img4);
        pixelPreview = findViewById(R.id.img5);
        filterButtons[0] = findViewById(R.id.imag_blur_line);
        filterButtons[1] = findViewById(R.id.imag_blur_simple);
        filterButtons[2] = findViewById(R.id.imag_blur_glassrine);
        filterButtons[3] = findViewById(R.id.imag_blur_box);
        filterButtons[4] = findViewById(R.id.imag_blur_pixl);
        filterLabels[0] = findViewById(R.id.txtx2);
        filterLabels[1] = findViewById(R.id.txtx1);
        filterLabels[2] = findViewById(R.id.txtx3);
        filterLabels[3] = findViewById(R.id.txtx4);
        filterLabels[4] = findViewById(R.id.txtx5);

        filterButtons[0].setOnClickListener(this);
        filterButtons[1].setOnClickListener(this);
        filterButtons[2].setOnClickListener(this);
        filterButtons[3].setOnClickListener(this);
        filterButtons[4].setOnClickListener(this);
        getScreenDimens();

        // Max 254 plus alphaOffset 1 caps alpha at 255. The progress is set before the listener is
        // attached, so the matching alpha of 171 is applied by hand below.
        overlayTransparencySeek = findViewById(R.id.overlay_transparency);
        overlayTransparencySeek.setMax(255 - alphaOffset);
        overlayTransparencySeek.setProgress(170);

        // radialBitmap and originalBitmap both point at the current edit bitmap, so every filter
        // result has the source's dimensions.
        radialBitmap = EditingActivity.currentBitmap;
        radialCopy = radialBitmap;
        radiusDivisor = alphaOffset + 1;

        blurRadius = computeRadius();

        overlayTransparencySeek.setOnSeekBarChangeListener(this);
        overlayImage.setAlpha(alphaOffset + 170);

        completeImageLayout.setLayoutParams(new FrameLayout.LayoutParams(radialBitmap.getWidth(), radialBitmap.getHeight(), Gravity.CENTER));
        originalBitmap = EditingActivity.currentBitmap;

        // The editor and the reader use the same private preferences file, so values committed
        // here are visible to onTouch and BlurTask.
        prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();//get prefs.editor

        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String line = prefs.getString("line", null);

        String simple = prefs.getString("simple", null);

        String glass = prefs.getString("glass", null);

        String box = prefs.getString("box", null);
        // On first use no "line" key exists, so the radial-blur result is chosen and saved.
        // Otherwise the saved keys are checked in the order line, simple, glass, box, and anything
        // else falls to the pixelate button.
        if (line == null) {
            setSelected(R.id.imag_blur_line);
            prefsEditor.putString("line", "yes");
            prefsEditor.commit();

        } else {
            if (line.equals("yes")) {

                setSelected(R.id.imag_blur_line);
            } else if (simple.equals("yes")) {
                setSelected(R.id.imag_blur_simple);
            } else if (glass.equals("yes")) {
                setSelected(R.id.imag_blur_glassrine);
            } else if (box.equals("yes")) {
                setSelected(R.id.imag_blur_box);
            } else {

                setSelected(R.id.imag_blur_pixl);
            }
        }
        // The first BlurTask builds all five results and triggers the first-render setup in
        // onPostExecute.
        if (taskReady) {
            new BlurTask().execute("");
            taskReady = false;
        }

        overlayImage.setOnTouchListener(this);
        radialCompareImage = findViewById(R.id.radial_iv_CompareImage);
        radialCompareImage.setImageBitmap(EditingActivity.currentBitmap);
        radialCompareButton = findViewById(R.id.radial_iv_Compare);
        radialCompareButton.setOnTouchListener(new RadialCompareTouchListener());

    }

    /**
     * Blackens the four tool tabs before the caller highlights one.
     */
    public final void resetToolColors() {
        simpleIcon.setColorFilter(getResources().getColor(R.color.black));
        radialIcon.setColorFilter(getResources().getColor(R.color.black));
        linearIcon.setColorFilter(getResources().getColor(R.color.black));
        pixelIcon.setColorFilter(getResources().getColor(R.color.black));
        radialLabel.setTextColor(getResources().getColor(R.color.black));
        simpleLabel.setTextColor(getResources().getColor(R.color.black));
        linearLabel.setTextColor(getResources().getColor(R.color.black));
        pixelLabel.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sets the starting screen: the glass-blur section visible, the other two sections hidden with
     * their controls ready, and the mask outlines white again after hideEditViews made them
     * transparent.
     */
    @SuppressLint("WrongConstant")
    public final void restoreMainView() {
        blurView.setVisibility(View.VISIBLE);
        blurPanel.setVisibility(View.VISIBLE);
        brushSizePanel.setVisibility(View.INVISIBLE);
        blurCompareButton.setVisibility(View.VISIBLE);
        blurFooter.setVisibility(View.VISIBLE);

        pixelateView.setVisibility(View.GONE);
        pixelatePanel.setVisibility(View.VISIBLE);
        pixelateBrushPanel.setVisibility(View.INVISIBLE);
        pixelateCompareButton.setVisibility(View.VISIBLE);
        pixelateFooter.setVisibility(View.VISIBLE);

        radialView.setVisibility(View.GONE);
        radialCompareButton.setVisibility(View.VISIBLE);
        radialSeekPanel.setVisibility(View.VISIBLE);
        radialFooter.setVisibility(View.VISIBLE);

        solidPaint.setColor(Color.WHITE);
        dashedPaint.setColor(Color.WHITE);

        resetToolColors();
        simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));
    }

    /**
     * The solid paint draws the inner guide, 10 px wide; the dashed paint draws the outer guide, 7
     * px wide with 20 px dashes and 25 px gaps. drawBlurMask draws both outlines on top of the
     * masked overlay.
     */
    public final void initPaints() {
        this.solidPaint = new Paint();
        this.solidPaint.setStrokeWidth(10.0f);
        this.solidPaint.setStyle(Style.STROKE);
        this.solidPaint.setColor(Color.WHITE);

        this.dashedPaint = new Paint();
        this.dashedPaint.setStrokeWidth(7.0f);
        this.dashedPaint.setStyle(Style.STROKE);
        this.dashedPaint.setColor(Color.WHITE);
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 25.0f}, 0.0f));
    }

    /**
     * Hides all three sections so the caller can show exactly one.
     */
    @SuppressLint("WrongConstant")
    public final void hideToolViews() {
        radialView.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        pixelateView.setVisibility(View.GONE);
    }

    /**
     * Besides hiding every control, it makes both outline paints transparent and redraws the mask,
     * so the guide circles or lines vanish from the overlay before Done captures the container.
     */
    @SuppressLint("WrongConstant")
    public final void hideEditViews() {
        blurPanel.setVisibility(View.GONE);
        blurPanel.setBackgroundColor(Color.TRANSPARENT);
        brushSizePanel.setVisibility(View.GONE);
        blurImagePanel.setVisibility(View.GONE);
        blurFooter.setVisibility(View.GONE);
        blurCompareButton.setVisibility(View.GONE);

        pixelateCompareButton.setVisibility(View.GONE);
        pixelatePanel.setVisibility(View.GONE);
        pixelatePanel.setBackgroundColor(Color.TRANSPARENT);
        pixelateBrushPanel.setVisibility(View.GONE);
        pixelSizePanel.setVisibility(View.GONE);
        pixelateFooter.setVisibility(View.GONE);

        radialCompareButton.setVisibility(View.GONE);
        radialSeekPanel.setVisibility(View.GONE);
        radialFooter.setVisibility(View.GONE);

        solidPaint.setColor(Color.TRANSPARENT);
        dashedPaint.setColor(Color.TRANSPARENT);
        drawBlurMask(circleRadius, touchX, touchY);
    }

    /**
     * Same pattern as createBoxBlur, with a GlassBlurFilter at 100 on originalBitmap.
     */
    public final Bitmap createGlassBlur() {

        FilterEngine filterEngine = new FilterEngine(this);
        GlassBlurFilter glassBlurFilter = new GlassBlurFilter();
        filterEngine.setFilter(glassBlurFilter);

        FilterAdjuster filterAdjuster = new FilterAdjuster(glassBlurFilter);
        filterAdjuster.adjust(100);

        filterEngine.requestRender();
        return filterEngine.getBitmapWithFilterApplied(originalBitmap);
    }

    /**
     * Takes the shorter side of radialBitmap divided by radiusDivisor, using integer division
     * before the float is stored. For a 1080x1920 bitmap with divisor 2 this gives 540; square
     * bitmaps use the width. With no bitmap it falls back to the stored height, 0 until set.
     */
    @SuppressLint("LongLogTag")
    public final float computeRadius() {
        if (radialBitmap != null) {
            bitmapWidth = radialBitmap.getWidth();
            bitmapHeight = radialBitmap.getHeight();
            if (bitmapWidth > bitmapHeight) {
                blurRadius = bitmapHeight / radiusDivisor;
            } else if (bitmapHeight > bitmapWidth) {
                blurRadius = bitmapWidth / radiusDivisor;
            } else if (bitmapHeight == bitmapWidth) {
                blurRadius = bitmapWidth / radiusDivisor;
            }
        } else {
            blurRadius = bitmapHeight / radiusDivisor;
            Log.e("complete else  <200 , w=" + bitmapWidth, "h=" + bitmapHeight);
        }
        return blurRadius;
    }

    /**
     * Same pattern with a PixelateFilter adjusted to 10.
     */
    public final Bitmap createPixelate() {
        FilterEngine filterEngine = new FilterEngine(this);
        PixelateFilter pixelateFilter = new PixelateFilter();
        filterEngine.setFilter(pixelateFilter);


        FilterAdjuster filterAdjuster = new FilterAdjuster(pixelateFilter);
        filterAdjuster.adjust(10);

        filterEngine.requestRender();
        return filterEngine.getBitmapWithFilterApplied(originalBitmap);
    }

    /**
     * Unlike the create* methods, this filters blurBitmap and shows the result at once. It runs on
     * the UI thread, building a new engine on every radius-bar change.
     */
    public final void applyGlassBlur(int level) {

        FilterEngine filterEngine = new FilterEngine(this);
        GlassBlurFilter glassBlurFilter = new GlassBlurFilter();
        filterEngine.setFilter(glassBlurFilter);


        FilterAdjuster filterAdjuster = new FilterAdjuster(glassBlurFilter);
        filterAdjuster.adjust(level);

        filterEngine.requestRender();
        blurOriginalImage.setImageBitmap(filterEngine.getBitmapWithFilterApplied(blurBitmap));
    }

    /**
     * Tool labels and icons are found before resetToolColors uses them. The three sections are
     * then built in order, and the radial one runs last because it reads the preferences and
     * starts BlurTask.
     */
    public final void initViews() {
        simpleLabel = findViewById(R.id.ttsimoleblur);
        radialLabel = findViewById(R.id.tt_redailblur);
        linearLabel = findViewById(R.id.tt_linerablur);
        pixelLabel = findViewById(R.id.ttpixalblur);
        simpleIcon = findViewById(R.id.simpleblur);
        radialIcon = findViewById(R.id.redaialblur);
        linearIcon = findViewById(R.id.linrearblur);
        pixelIcon = findViewById(R.id.pixalblur);

        resetToolColors();

        simpleIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        simpleLabel.setTextColor(getResources().getColor(R.color.custom_main));


        displayWidth = getResources().getDisplayMetrics().widthPixels;

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);


        simpleButton = findViewById(R.id.iv_Simpleblur);
        simpleButton.setOnClickListener(this);

        linearButton = findViewById(R.id.iv_Linraerblur);
        linearButton.setOnClickListener(this);

        radialButton = findViewById(R.id.iv_Redialblur);
        radialButton.setOnClickListener(this);

        pixelButton = findViewById(R.id.iv_Pixalblur);
        pixelButton.setOnClickListener(this);

        container = findViewById(R.id.rl_Container);
        initBlurSection();
        initPixelateSection();
        initRadialSection();
    }

    /**
     * Shows the unedited image only while a finger is down, hiding it on release or cancel. Other
     * actions such as moves return false and are not consumed.
     */
    class RadialCompareTouchListener implements OnTouchListener {
        @SuppressLint("WrongConstant")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    radialCompareImage.setVisibility(View.VISIBLE);

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    radialCompareImage.setVisibility(View.GONE);

                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Clicks on the blurred image are accepted and ignored.
     */
    class BlurOriginalClickListener implements OnClickListener {

        public void onClick(View view) {


        }
    }

    /**
     * Keeps the chosen result in resultBitmap, then scales a copy to radialBitmap's size without
     * filtering. That matches the layout sized in initRadialSection and the canvas drawBlurMask
     * builds from scaledBitmap. The unmasked image set into the overlay is replaced at once by the
     * masked one.
     */
    public final void showResult(Bitmap result) {
        this.scaledBitmap = result;
        resultCopy = scaledBitmap;
        resultBitmap = result;
        this.scaledBitmap = Bitmap.createScaledBitmap(this.scaledBitmap, this.radialBitmap.getWidth(), this.radialBitmap.getHeight(), false);
        overlayImage.setImageBitmap(this.scaledBitmap);
        drawBlurMask(circleRadius, touchX, touchY);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread. doInBackground builds the selected
     * result every time, and builds the other four only while needsCompute is true.
     */
    private class BlurTask extends AsyncTask<String, Void, Bitmap> {
        public ProgressDialog progressDialog;
        public Bitmap result;

        public BlurTask() {
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(BlurActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
            Log.e("22", "22");
            progressDialog.show();

        }

        @Override
        public Bitmap doInBackground(String... strings) {
            // Each branch below stores the selected result in this.result and leaves the rest to
            // the needsCompute block.
            Log.println(Log.ASSERT, "bitmap", String.valueOf(radialBitmap));
            String simple = prefs.getString("simple", "No name defined");

            String line = prefs.getString("line", "No name defined");

            String glass = prefs.getString("glass", "No name defined");

            String box = prefs.getString("box", "No name defined");
            if (simple.equals("yes")) {
                Log.println(Log.ASSERT, "nitmap", String.valueOf(originalBitmap));

                simpleResult = ExifUtils.blur(originalBitmap, 1.0f, 60);

                this.result = simpleResult;


                Log.println(Log.ASSERT, "nitmap", String.valueOf(this.result));
                Log.println(Log.ASSERT, "nitmap", String.valueOf(originalBitmap));
                if (needsCompute) {
                    // In simple mode the radial result is built from the blurred image rather than
                    // the original. As in the line branch before any touch, it is centred.
                    lineResult = RadialBlur.apply(simpleResult, simpleResult.getWidth() / 2, simpleResult.getHeight() / 2, 0.02f);
                    glassResult = createGlassBlur();

                    boxResult = createBoxBlur();
                    pixelResult = createPixelate();
                    needsCompute = false;
                }

            } else if (line.equals("yes")) {
                // A zero in either coordinate counts as untouched. For example, a touch at (0,
                // 300) still gives a centred radial blur. Touch coordinates are passed straight
                // through as bitmap pixels.
                if (touchX != 0 && touchY != 0) {
                    lineResult = RadialBlur.apply(originalBitmap, touchX, touchY, 0.02f);
                } else {
                    lineResult = RadialBlur.apply(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02f);
                }
                this.result = lineResult;
                if (needsCompute) {
                    simpleResult = ExifUtils.blur(originalBitmap, 1.0f, 60);
                    glassResult = createGlassBlur();
                    boxResult = createBoxBlur();
                    pixelResult = createPixelate();
                    needsCompute = false;
                }
            } else if (glass.equals("yes")) {
                glassResult = createGlassBlur();
                this.result = glassResult;
                if (needsCompute) {
                    simpleResult = ExifUtils.blur(originalBitmap, 1.0f, 60);
                    lineResult = RadialBlur.apply(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02f);
                    boxResult = createBoxBlur();
                    pixelResult = createPixelate();
                    needsCompute = false;
                }
            } else if (box.equals("yes")) {
                boxResult = createBoxBlur();
                this.result = boxResult;
                if (needsCompute) {
                    simpleResult = ExifUtils.blur(originalBitmap, 1.0f, 60);
                    lineResult = RadialBlur.apply(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02f);
                    glassResult = createGlassBlur();
                    pixelResult = createPixelate();
                    needsCompute = false;
                }
            } else {
                pixelResult = createPixelate();
                this.result = pixelResult;
                if (needsCompute) {
                    simpleResult = ExifUtils.blur(originalBitmap, 1.0f, 60);
                    lineResult = RadialBlur.apply(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02f);
                    glassResult = createGlassBlur();
                    boxResult = createBoxBlur();
                    needsCompute = false;
                }
            }
            return this.result;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Bitmap bitmap) {
            // Scales the result to radialBitmap's size, as showResult does, so the mask canvas and
            // touch coordinates share one pixel space.
            progressDialog.dismiss();
            BlurActivity.this.scaledBitmap = bitmap;
            resultCopy = scaledBitmap;
            resultBitmap = scaledBitmap;
            BlurActivity.this.scaledBitmap = Bitmap.createScaledBitmap(BlurActivity.this.scaledBitmap, BlurActivity.this.radialBitmap.getWidth(), BlurActivity.this.radialBitmap.getHeight(), false);
            BlurActivity.this.overlayImage.setImageBitmap(scaledBitmap);
            // First result only. The radius bar max becomes half the bitmap height and the radius
            // a quarter of it: for a height of 1920, max 960 and radius 480. The mask is then
            // centred, and the previews are filled from the static results.
            if (firstRender) {
                BlurActivity.this.radialImage.setImageBitmap(radialBitmap);
                float slider = BlurActivity.this.scaledBitmap.getHeight() / 2;
                float secondSlider = scaledBitmap.getHeight() / 2;
                float substituteSlider = slider;
                if (slider > secondSlider) {
                    substituteSlider = slider;
                } else {
                    substituteSlider = secondSlider;
                }
                radiusSeek.setMax((int) substituteSlider);
                circleRadius = (int) (substituteSlider / 2);
                radiusSeek.setProgress(circleRadius);

                // The listener is attached after setProgress, so the initial progress does not
                // trigger an extra drawBlurMask.
                radiusSeek.setOnSeekBarChangeListener(BlurActivity.this);
                touchX = scaledBitmap.getWidth() / 2;
                touchY = scaledBitmap.getHeight() / 2;
                drawBlurMask(circleRadius, touchX, touchY);

                simplePreview.setImageBitmap(simpleResult);
                linePreview.setImageBitmap(lineResult);
                glassPreview.setImageBitmap(glassResult);
                boxPreview.setImageBitmap(boxResult);
                pixelPreview.setImageBitmap(pixelResult);
                radialFooter.setVisibility(View.VISIBLE);
                firstRender = false;
            } else {

                // Later runs keep the user's radius and point, and only redraw the mask over the
                // new result.
                drawBlurMask(circleRadius, touchX, touchY);

            }

            // Re-enables starting a new task from onTouch.
            taskReady = true;
        }
    }

    /**
     * Adds 1 so level 0 is never requested: progress 0..25 gives levels 1..26.
     */
    class BlurRadiusSeekListener implements OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            applyGlassBlur(blurRadiusSeek.getProgress() + 1);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Adds 30 so the brush never shrinks below 30: progress 20 gives 50.
     */
    class BlurBrushSeekListener implements OnSeekBarChangeListener {
        public BlurBrushSeekListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            blurDrawer.setPointSize(progress + 30);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Hold-to-compare for the glass-blur section, same logic as the radial one.
     */
    class BlurCompareTouchListener implements OnTouchListener {
        @SuppressLint("WrongConstant")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    blurCompareImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    blurCompareImage.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Blackens the three glass-blur tabs before the caller highlights one.
     */
    public final void resetBlurColors() {
        brushIcon.setColorFilter(getResources().getColor(R.color.black));
        blurIcon.setColorFilter(getResources().getColor(R.color.black));
        resetIcon.setColorFilter(getResources().getColor(R.color.black));
        brushLabel.setTextColor(getResources().getColor(R.color.black));
        blurLabel.setTextColor(getResources().getColor(R.color.black));
        resetLabel.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Shrinks the image to imageSize by imageSize, then enlarges it back without filtering, so
     * each small pixel becomes a flat block. A 1000x800 image at size 50 gives blocks of 20x16 px;
     * the aspect ratio is ignored, so blocks are square only for square images.
     */
    public final void applyPixelate(int imageSize) {
        this.pixelatedBitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(pixelateBitmap, imageSize, imageSize, false), pixelateBitmap.getWidth(), pixelateBitmap.getHeight(), false);
    }

    /**
     * Builds the overlay as a copy of scaledBitmap with a soft hole. The shape is filled with a
     * blur mask of radius screenWidth / 10 (108 for a 1080 px screen), giving a feathered edge.
     * SRC_OUT then draws the bitmap only where that fill is absent, so the image is kept outside
     * the shape and faded to transparent inside it. The outlines come afterwards with their own
     * paints and are not cut. The return value is the unchanged scaledBitmap.
     */
    public final Bitmap drawBlurMask(int radius, float x, float y) {
        circleRadius = radius;
        // For radius 480 the half-height is 270, so the band spans 540 px.
        int lineHeight = (circleRadius / 2) + 30;
        blurRadius = screenWidth / 10;
        Bitmap bImage = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(bImage);
        Paint tmpPaint = new Paint();
        tmpPaint.setStyle(Style.FILL);
        tmpPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, Blur.NORMAL));
        tmpPaint.setAntiAlias(true);
        Path tmpPath = new Path();

        if (shapeType.equals("linear")) {
            // The band spans displayWidth, not the bitmap width.
            tmpPath.addRect(0, y - lineHeight, displayWidth, y + lineHeight, Path.Direction.CW);

        } else {
            tmpPath.addCircle(x, y, this.circleRadius, Path.Direction.CW);
        }

        if (shapeType.equals("linear")) {
            radialTypeImage.setImageResource(R.drawable.blur_linear);
        } else {
            radialTypeImage.setImageResource(R.drawable.blur_radial);
        }
        tmpCanvas.drawPath(tmpPath, tmpPaint);
        // The mask filter is dropped so the bitmap itself is drawn sharp. Only the shape drawn
        // before it carries the feather.
        tmpPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
        tmpPaint.setMaskFilter(null);
        tmpCanvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, tmpPaint);

        if (shapeType.equals("linear")) {
            // Solid guides sit 15 px inside the band edges, and dashed guides 30 px outside. For
            // half-height 270 that is ±255 and ±300 around y.
            tmpCanvas.drawLine(0, y - (lineHeight - 15), displayWidth, y - (lineHeight - 15), solidPaint);
            tmpCanvas.drawLine(0, y + lineHeight - 15, displayWidth, y + lineHeight - 15, solidPaint);

            tmpCanvas.drawLine(0, y - lineHeight - 30, displayWidth, y - lineHeight - 30, dashedPaint);
            tmpCanvas.drawLine(0, y + lineHeight + 30, displayWidth, y + lineHeight + 30, dashedPaint);

        } else {
            // The solid ring sits 30 px inside the radius and the dashed ring 30 px outside; for
            // radius 480, rings at 450 and 510.
            tmpCanvas.drawCircle(x, y, this.circleRadius - 30, solidPaint);

            tmpCanvas.drawCircle(x, y, this.circleRadius + 30, dashedPaint);

        }
        overlayImage.setImageBitmap(bImage);

        return scaledBitmap;
    }


    /**
     * Hold-to-compare for the pixelate section, same logic as the others.
     */
    class PixelCompareTouchListener implements OnTouchListener {
        @SuppressLint("WrongConstant")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pixelateCompareImage.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pixelateCompareImage.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Same +30 brush mapping as the glass-blur brush bar, applied to the pixelate drawer.
     */
    class PixelBrushSeekListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            pixelateDrawer.setPointSize(progress + 30);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reverses the bar: progress 0 gives a 120-block grid of fine detail, and 100 gives a 20-block
     * grid of coarse blocks. The image view is refreshed because applyPixelate only updates the
     * field.
     */
    class PixelSizeSeekListener implements OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            applyPixelate(Math.abs(progress - 100) + 20);
            pixelateOriginalImage.setImageBitmap(pixelatedBitmap);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Renders the view at its laid-out size into an ARGB_8888 bitmap. Bitmap.createBitmap throws
     * if the width or height is 0, so the view must already be measured.
     */
    public final Bitmap captureCroppedView(View view) {
        Bitmap fullBitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        view.draw(new Canvas(fullBitmap));

        // Crop out transparent/unused areas
        return cropToContent(fullBitmap);
    }

    /**
     * Finds the bounding box of every pixel with alpha above 0, starting from an inverted box (top
     * = height, left = width, bottom = right = 0). If opaque pixels span x 10..89 and y 5..44, the
     * crop is 80x40. When nothing is opaque the box stays inverted and null is returned. The scan
     * reads pixels one by one, so its cost grows with the pixel count.
     */
    public Bitmap cropToContent(Bitmap original) {
        int top = original.getHeight(), bottom = 0, left = original.getWidth(), right = 0;

        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                int alpha = (original.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        if (right < left || bottom < top) return null; // Blank image

        return Bitmap.createBitmap(original, left, top, (right - left + 1), (bottom - top + 1));
    }
    /**
     * Same bounding-box scan and null-on-blank rule as cropToContent.
     */
    public Bitmap trimToContent(Bitmap original) {
        int top = original.getHeight(), bottom = 0, left = original.getWidth(), right = 0;

        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                int alpha = (original.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        if (right < left || bottom < top) return null; // Blank image

        return Bitmap.createBitmap(original, left, top, right - left + 1, bottom - top + 1);
    }

}
