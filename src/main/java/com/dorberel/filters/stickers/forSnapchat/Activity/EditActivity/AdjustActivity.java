/*
 * Lets the user adjust the bitmap held in EditingActivity.currentBitmap with bars for hue,
 * saturation, vibrance, brightness, contrast, glow, per-channel RGB, lightness and colour
 * temperature. On Next it writes a snapshot of the preview frame back to that field. Every bar
 * except temperature triggers applyAllFilters. That method redraws sourceBitmap through four
 * stages in a fixed order, and each stage reads the bitmap the stage before it stored in a field.
 * Temperature is applied separately, as a colour filter on the preview view. Footer tabs choose
 * which bar panel is visible and highlight the chosen tab.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;
import com.dorberel.filters.stickers.forSnapchat.View.Model;

/**
 * Acts as the click listener for Back, Next and the footer tabs; the bars and the compare button
 * use the inner listener classes.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Last RGB bar values read by applyLightness, each 0..512 with 255 as neutral.
     */
    public int blueLevel;
    /**
     * Output of applyHueSaturation and input of applyBrightness.
     */
    public Bitmap hueSaturationBitmap;
    public int greenLevel;
    /**
     * brightnessBitmap feeds applyGlow, glowBitmap feeds applyLightness, and lightingBitmap is
     * what the preview shows. onCreate points originalBitmap and sourceBitmap at the same editor
     * bitmap; sourceBitmap is the chain's input and is never drawn into.
     */
    public Bitmap brightnessBitmap, glowBitmap, lightingBitmap, originalBitmap, sourceBitmap;
    public int redLevel;
    /**
     * Index into Glob.temperatureColors last chosen by applyTemperature.
     */
    public int temperatureIndex;
    public ImageView compareImage;
    public HorizontalScrollView footerScroll;
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainFrame, listPanel;
    public ImageView previewImage;
    public ImageView compareButton;
    public SeekBar hueBar;
    public SeekBar saturationBar;
    public SeekBar brightnessBar;
    public SeekBar contrastBar;
    public SeekBar glowBar;
    public SeekBar redBar;
    public SeekBar greenBar;
    public SeekBar blueBar;
    public SeekBar lightnessBar;
    public SeekBar temperatureBar;
    public SeekBar vibranceBar;
    public TextView saturationLabel, brightnessLabel, contrastLabel, glowLabel, lightnessLabel, vibranceLabel, temperatureLabel, hueLabel, rgbLabel;
    public ImageView saturationIcon, brightnessIcon, contrastIcon, glowIcon, lightnessIcon, vibranceIcon, temperatureIcon, rgbIcon;
    public LinearLayout saturationTab, brightnessTab, contrastTab, glowTab, lightnessTab, vibranceTab, temperatureTab, rgbTab;
    public LinearLayout huePanel, saturationPanel, brightnessPanel, contrastPanel, glowPanel, lightnessPanel, vibrancePanel, temperaturePanel, rgbPanel;
    /**
     * These three matrices are rebuilt from scratch on every run of their apply method.
     */
    public ColorMatrix hueSaturationMatrix;
    public ColorMatrix brightnessMatrix;
    public ColorMatrix temperatureMatrix;
    /**
     * Starts as the identity. applyLightness rewrites only its translate entries, so every other
     * entry stays identity across runs.
     */
    public float[] lightnessMatrix = {
            1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F, 0.0F};

    /**
     * Static accessors let the inner listener classes reach this instance's members.
     */
    public static ImageView getCompareImage(AdjustActivity adjustActivity) {
        return adjustActivity.compareImage;
    }

    public static void notifyTemperatureChanged(AdjustActivity adjustActivity) {
        adjustActivity.applyTemperature();
    }

    public static void notifyFiltersChanged(AdjustActivity adjustActivity) {
        adjustActivity.applyAllFilters();
    }

    @SuppressLint({"WrongConstant"})
    public final void hideAllPanels() {
        // Hides all nine panels so that only the one onClick shows afterwards stays visible.
        huePanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightnessPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        temperaturePanel.setVisibility(View.GONE);
        glowPanel.setVisibility(View.GONE);
        lightnessPanel.setVisibility(View.GONE);
        vibrancePanel.setVisibility(View.GONE);
        rgbPanel.setVisibility(View.GONE);
    }

    public final void initBrightness() {
        brightnessPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightnessBar = (SeekBar) findViewById(R.id.brightbar);
        // The range is 0..130 and the midpoint 65 gives a brightness offset of 0.
        brightnessBar.setMax(130);
        brightnessBar.setProgress(65);
        // The listener is attached after setProgress, so no chain run fires during setup while
        // later bars are still null; the other init methods follow the same order.
        brightnessBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void applyBrightness() {
        // Progress minus 65 gives an offset of -65..+65, added to each colour channel.
        float brightness = brightnessBar.getProgress() - 65;
        // Contrast runs 0..1, so each channel is scaled by 1..2.
        float contrast = contrastBar.getProgress() / 100.0f;

        // Scales RGB by 1 + contrast, then adds the brightness offset; alpha passes through.
        // Example: brightness 90 and contrast 50 give scale 1.5 and offset 25, so a channel of 100
        // becomes 175, and results are clamped to 0..255.
        float[] values = new float[] {
                contrast + 1.0f, 0.0f, 0.0f, 0.0f, brightness,
                0.0f, contrast + 1.0f, 0.0f, 0.0f, brightness,
                0.0f, 0.0f, contrast + 1.0f, 0.0f, brightness,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };

        // Copies the raw progress of both bars into shared Glob fields.
        Glob.brightnessProgress = brightnessBar.getProgress();
        Glob.contrastProgress = contrastBar.getProgress();
        brightnessMatrix = new ColorMatrix(values);

        // This reads hueSaturationBitmap, the output of applyHueSaturation, so that step must run
        // first on every change.
        Bitmap newBitmap = Bitmap.createBitmap(hueSaturationBitmap.getWidth(), hueSaturationBitmap.getHeight(), hueSaturationBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(brightnessMatrix));
        canvas.drawBitmap(hueSaturationBitmap, 0.0f, 0.0f, paint);
        // The second pass copies the filtered image into the stage field through an identity
        // matrix; applyGlow and applyHueSaturation end the same way.
        brightnessBitmap = Bitmap.createBitmap(hueSaturationBitmap.getWidth(), hueSaturationBitmap.getHeight(), hueSaturationBitmap.getConfig());
        canvas = new Canvas(brightnessBitmap);
        ColorMatrix colorMatrix = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(newBitmap, 0.0f, 0.0f, paint);
    }

    public final void initContrast() {
        contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contrastBar = (SeekBar) findViewById(R.id.contbar);
        contrastBar.setMax(100);
        contrastBar.setProgress(0);
        contrastBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void applyGlow() {
        // Progress 0..50 gives a level of 250/255 ≈ 0.980 up to 300/255 ≈ 1.176. Example: at
        // progress 0 a channel of 200 becomes 196; at 50 it becomes about 235.
        float level = (glowBar.getProgress() + 250) / 255.0f;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[] {
                level, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, level, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, level, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap newBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(brightnessBitmap, 0.0f, 0.0f, paint);
        glowBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        canvas = new Canvas(glowBitmap);
        colorMatrix = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(newBitmap, 0.0f, 0.0f, paint);
    }

    public final void initGlow() {
        glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowBar = (SeekBar) findViewById(R.id.glowbar);
        glowBar.setMax(50);
        glowBar.setProgress(0);
        glowBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void applyHueSaturation() {
        ColorMatrix colorMatrix;
        // Progress 0..450 minus 225 gives -225..+225 degrees. The default 225 gives 0, so no
        // rotation is applied.
        int hue = hueBar.getProgress() - 225;
        int vibrance = vibranceBar.getProgress();
        hueSaturationMatrix = new ColorMatrix();
        // Example: the default 237 gives 255/256 ≈ 0.996, 0 gives about 0.07 (almost grey), and
        // 475 gives about 1.93.
        float saturation = (saturationBar.getProgress() + 18) / 256.0f;
        // setSaturation replaces the whole matrix, so it must come first. The two postConcat calls
        // after it apply hue rotation and then vibrance to each pixel after saturation.
        hueSaturationMatrix.setSaturation(saturation);
        applyHueRotation(hueSaturationMatrix, hue);
        applyVibrance(hueSaturationMatrix, vibrance);
        // Each run reads the unchanged sourceBitmap, so moving a bar never stacks on earlier
        // results; the whole chain restarts from the unedited image.
        Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(hueSaturationMatrix));
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
        hueSaturationBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        canvas = new Canvas(hueSaturationBitmap);
        colorMatrix = new ColorMatrix();
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(newBitmap, 0.0f, 0.0f, paint);
    }

    public final void initHue() {
        huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        hueBar = (SeekBar) findViewById(R.id.huebar);
        // applyHueRotation clamps to ±180, so the last 45 steps at each end of the bar look the
        // same as 180.
        hueBar.setMax(450);
        hueBar.setProgress(225);
        hueBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void initLightness() {
        lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightnessBar = (SeekBar) findViewById(R.id.lightbar);
        // Range 0..400; the midpoint 200 adds nothing.
        lightnessBar.setMax(400);
        lightnessBar.setProgress(200);
        lightnessBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void applyLightness() {
        // The offset -200..+200 is added to each channel after the RGB lighting.
        float lightness = lightnessBar.getProgress() - 200;
        // Indices 4, 9 and 14 are the translate columns of the red, green and blue rows. The
        // shared field array is changed in place, and the second pass below filters with it.
        lightnessMatrix[4] = lightness;
        lightnessMatrix[9] = lightness;
        lightnessMatrix[14] = lightness;
        redLevel = redBar.getProgress();
        greenLevel = greenBar.getProgress();
        blueLevel = blueBar.getProgress();
        // Pack the channel levels into an opaque multiply colour. A multiply stops at 255, so what
        // a level has past 255 is packed into the add colour instead, and the channel still grows
        // stronger; neither spills into the next channel's bits.
        int multiply = Math.min(redLevel, 255) * 65536 - 16777216 + Math.min(greenLevel, 255) * 256 + Math.min(blueLevel, 255);
        int add = Math.min(Math.max(redLevel - 255, 0), 255) * 65536 + Math.min(Math.max(greenLevel - 255, 0), 255) * 256
                + Math.min(Math.max(blueLevel - 255, 1), 255);
        Bitmap newBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        // The add colour is applied after the multiply; blue always gets at least one unit.
        paint.setColorFilter(new LightingColorFilter(multiply, add));
        canvas.drawBitmap(glowBitmap, 0.0f, 0.0f, paint);
        // Unlike the other stages, this second pass is not a plain copy: it applies the lightness
        // matrix to the lit image.
        lightingBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        canvas = new Canvas(lightingBitmap);
        ColorMatrix colorMatrix = new ColorMatrix(lightnessMatrix);
        paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(newBitmap, 0.0f, 0.0f, paint);
        // Only this stage updates the preview, so it must run last for the preview to show the
        // whole chain.
        previewImage.setImageBitmap(lightingBitmap);
    }

    public final void initSaturation() {
        saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        saturationBar = (SeekBar) findViewById(R.id.satbar);
        // See applyHueSaturation for how this 0..475 range maps to a saturation factor.
        saturationBar.setMax(475);
        saturationBar.setProgress(237);
        saturationBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    public final void resetIconColors() {
        // Hue has a label but no icon, so this resets eight icons and nine labels to black.
        rgbIcon.setColorFilter(getResources().getColor(R.color.black));
        saturationIcon.setColorFilter(getResources().getColor(R.color.black));
        brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
        contrastIcon.setColorFilter(getResources().getColor(R.color.black));
        temperatureIcon.setColorFilter(getResources().getColor(R.color.black));
        glowIcon.setColorFilter(getResources().getColor(R.color.black));
        vibranceIcon.setColorFilter(getResources().getColor(R.color.black));
        lightnessIcon.setColorFilter(getResources().getColor(R.color.black));
        hueLabel.setTextColor(getResources().getColor(R.color.black));
        rgbLabel.setTextColor(getResources().getColor(R.color.black));
        saturationLabel.setTextColor(getResources().getColor(R.color.black));
        brightnessLabel.setTextColor(getResources().getColor(R.color.black));
        contrastLabel.setTextColor(getResources().getColor(R.color.black));
        temperatureLabel.setTextColor(getResources().getColor(R.color.black));
        glowLabel.setTextColor(getResources().getColor(R.color.black));
        lightnessLabel.setTextColor(getResources().getColor(R.color.black));
        vibranceLabel.setTextColor(getResources().getColor(R.color.black));
    }

    public final void initVibrance() {
        vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        vibranceBar = (SeekBar) findViewById(R.id.Vibrancebar);
        // Range 0..10. The default of 1 leaves colours unchanged in applyVibrance.
        vibranceBar.setMax(10);
        vibranceBar.setProgress(1);
        vibranceBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    // Colour temperature table, from cool to warm
    public final void populateTemperatureColors() {
        // Appends 37 entries to the shared static list. applyTemperature reads indices 0 to 36,
        // and index 18, which the default bar value selects, is white (255, 255, 255), so it
        // changes nothing.
        Glob.temperatureColors.add(new Model(161, 183, 255));
        Glob.temperatureColors.add(new Model(166, 187, 255));
        Glob.temperatureColors.add(new Model(171, 191, 255));
        Glob.temperatureColors.add(new Model(176, 195, 255));
        Glob.temperatureColors.add(new Model(181, 199, 255));
        Glob.temperatureColors.add(new Model(186, 203, 255));
        Glob.temperatureColors.add(new Model(191, 207, 255));
        Glob.temperatureColors.add(new Model(196, 210, 255));
        Glob.temperatureColors.add(new Model(201, 214, 255));
        Glob.temperatureColors.add(new Model(206, 217, 255));
        Glob.temperatureColors.add(new Model(211, 221, 255));
        Glob.temperatureColors.add(new Model(216, 224, 255));
        Glob.temperatureColors.add(new Model(221, 228, 255));
        Glob.temperatureColors.add(new Model(227, 232, 255));
        Glob.temperatureColors.add(new Model(236, 238, 255));
        Glob.temperatureColors.add(new Model(241, 241, 255));
        Glob.temperatureColors.add(new Model(247, 245, 255));
        Glob.temperatureColors.add(new Model(254, 250, 255));
        Glob.temperatureColors.add(new Model(255, 255, 255));
        Glob.temperatureColors.add(new Model(255, 248, 248));
        Glob.temperatureColors.add(new Model(255, 244, 242));
        Glob.temperatureColors.add(new Model(255, 243, 234));
        Glob.temperatureColors.add(new Model(255, 240, 228));
        Glob.temperatureColors.add(new Model(255, 235, 220));
        Glob.temperatureColors.add(new Model(255, 232, 213));
        Glob.temperatureColors.add(new Model(255, 231, 204));
        Glob.temperatureColors.add(new Model(255, 223, 194));
        Glob.temperatureColors.add(new Model(255, 219, 186));
        Glob.temperatureColors.add(new Model(255, 215, 177));
        Glob.temperatureColors.add(new Model(255, 209, 163));
        Glob.temperatureColors.add(new Model(255, 204, 153));
        Glob.temperatureColors.add(new Model(255, 199, 143));
        Glob.temperatureColors.add(new Model(255, 193, 132));
        Glob.temperatureColors.add(new Model(255, 187, 120));
        Glob.temperatureColors.add(new Model(255, 177, 101));
        Glob.temperatureColors.add(new Model(255, 169, 87));
        Glob.temperatureColors.add(new Model(255, 161, 72));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        // Slides a panel up from 200 pixels below its resting place. A fresh animation is built on
        // every click.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            // Back finishes without writing to EditingActivity.currentBitmap, so the adjustments
            // are dropped.
            case R.id.adjust_Back:
                finish();
                MyConstant.registerClick(getApplicationContext());
                return;
            case R.id.adjust_Next:
                // The snapshot of mainFrame is stored before finishing. It includes the
                // temperature filter, because that filter lives on the preview view and is drawn
                // with it.
                EditingActivity.currentBitmap = captureView(mainFrame);
                MyConstant.registerClick(getApplicationContext());
                finish();
                return;
            default:
                // Each tab case runs the same sequence: reset all highlights, highlight its own
                // icon and label, hide every panel, show its own panel, and slide the list panel
                // up.
                switch (view.getId()) {
                    case R.id.lll_Cont:
                        resetIconColors();
                        contrastIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                        contrastLabel.setTextColor(getResources().getColor(R.color.custom_main));
                        hideAllPanels();
                        contrastPanel.setVisibility(View.VISIBLE);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        // setFillAfter keeps the panel at the end position of the animation.
                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                        listPanel.startAnimation(translateAnimation);
                        return;
                    case R.id.lll_Lightness:
                        resetIconColors();
                        lightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                        lightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                        hideAllPanels();
                        lightnessPanel.setVisibility(View.VISIBLE);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                        listPanel.startAnimation(translateAnimation);
                        return;
                    case R.id.lll_Br:
                        resetIconColors();
                        brightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                        brightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                        hideAllPanels();
                        brightnessPanel.setVisibility(View.VISIBLE);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                        listPanel.startAnimation(translateAnimation);
                        return;
                    case R.id.lll_Vibrance:
                        resetIconColors();
                        vibranceIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                        vibranceLabel.setTextColor(getResources().getColor(R.color.custom_main));
                        hideAllPanels();
                        vibrancePanel.setVisibility(View.VISIBLE);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                        listPanel.startAnimation(translateAnimation);
                        return;
                    default:
                        switch (view.getId()) {
                            case R.id.lll_Glow:
                                resetIconColors();
                                glowIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                                glowLabel.setTextColor(getResources().getColor(R.color.custom_main));
                                hideAllPanels();
                                glowPanel.setVisibility(View.VISIBLE);
                                translateAnimation.setDuration(500);
                                translateAnimation.setFillAfter(true);
                                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                                listPanel.startAnimation(translateAnimation);
                                return;
                            case R.id.lll_RGB:
                                resetIconColors();
                                rgbIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                                rgbLabel.setTextColor(getResources().getColor(R.color.custom_main));
                                hideAllPanels();
                                rgbPanel.setVisibility(View.VISIBLE);
                                translateAnimation.setDuration(500);
                                translateAnimation.setFillAfter(true);
                                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                                listPanel.startAnimation(translateAnimation);
                                return;
                            default:
                                switch (view.getId()) {
                                    case R.id.lll_Sat:
                                        resetIconColors();
                                        saturationIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                                        saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                                        hideAllPanels();
                                        saturationPanel.setVisibility(View.VISIBLE);
                                        translateAnimation.setDuration(500);
                                        translateAnimation.setFillAfter(true);
                                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                                        listPanel.startAnimation(translateAnimation);
                                        return;
                                    // The hue tab has no icon field, so only its label is
                                    // highlighted.
                                    case R.id.lll_Hue:
                                        resetIconColors();
                                        hueLabel.setTextColor(getResources().getColor(R.color.custom_main));
                                        hideAllPanels();
                                        huePanel.setVisibility(View.VISIBLE);
                                        translateAnimation.setDuration(500);
                                        translateAnimation.setFillAfter(true);
                                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                                        listPanel.startAnimation(translateAnimation);
                                        return;
                                    case R.id.lll_Temp:
                                        resetIconColors();
                                        temperatureIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                                        temperatureLabel.setTextColor(getResources().getColor(R.color.custom_main));
                                        hideAllPanels();
                                        temperaturePanel.setVisibility(View.VISIBLE);
                                        translateAnimation.setDuration(500);
                                        translateAnimation.setFillAfter(true);
                                        listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                                        listPanel.startAnimation(translateAnimation);
                                        return;
                                    default:
                                        return;
                                }
                        }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        // Both fields point at the same bitmap. No filter runs here, so the preview shows the
        // unfiltered image until a bar moves.
        originalBitmap = EditingActivity.currentBitmap;
        sourceBitmap = originalBitmap;
        // initViews must run after setContentView, because every findViewById depends on the
        // inflated layout.
        initViews();
        resetIconColors();
    }

    public final void initTemperature() {
        // The table must be filled before the temperature bar can fire applyTemperature.
        populateTemperatureColors();
        temperaturePanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        temperatureBar = (SeekBar) findViewById(R.id.tempbar);
        temperatureBar.setMax(100);
        temperatureBar.setProgress(50);
        // This bar gets its own listener, which recolours the preview view and does not rerun the
        // bitmap chain.
        temperatureBar.setOnSeekBarChangeListener(new TemperatureSeekListener());
    }

    public final void applyTemperature() {
        // Map the 0..100 bar onto the temperature table
        this.temperatureIndex = (int) Math.round(this.temperatureBar.getProgress() / 2.78d);
        int red = ((Model) Glob.temperatureColors.get(this.temperatureIndex)).getRed();
        int green = ((Model) Glob.temperatureColors.get(this.temperatureIndex)).getGreen();
        int blue = ((Model) Glob.temperatureColors.get(this.temperatureIndex)).getBlue();
        this.temperatureMatrix = new ColorMatrix();
        // Scales each channel by its table value / 255. Example: entry (255, 161, 72) keeps red,
        // keeps about 63% of green and about 28% of blue.
        this.temperatureMatrix.set(new float[] {
                red / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, green / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, blue / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // The filter sits on the view rather than in any stage bitmap, so applyAllFilters neither
        // reads it nor resets it.
        this.previewImage.setColorFilter(new ColorMatrixColorFilter(this.temperatureMatrix));
    }

    public final Bitmap captureView(View view) {
        // Uses the view's current size, so the view must already be laid out with a non-zero width
        // and height, or Bitmap.createBitmap throws.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view and its visible children into the bitmap, view-level colour filters
        // included.
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);
        mainFrame = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        previewImage = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        // Both the preview and the compare image start with the editor's bitmap. Only the preview
        // is replaced later, so the compare image always shows the image before adjustment.
        previewImage.setImageBitmap(originalBitmap);
        compareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareButton = (ImageView) findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener());
        listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        footerScroll = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);
        saturationTab = (LinearLayout) findViewById(R.id.lll_Sat);
        saturationTab.setOnClickListener(this);
        brightnessTab = (LinearLayout) findViewById(R.id.lll_Br);
        brightnessTab.setOnClickListener(this);
        contrastTab = (LinearLayout) findViewById(R.id.lll_Cont);
        contrastTab.setOnClickListener(this);
        temperatureTab = (LinearLayout) findViewById(R.id.lll_Temp);
        temperatureTab.setOnClickListener(this);
        glowTab = (LinearLayout) findViewById(R.id.lll_Glow);
        glowTab.setOnClickListener(this);
        lightnessTab = (LinearLayout) findViewById(R.id.lll_Lightness);
        lightnessTab.setOnClickListener(this);
        vibranceTab = (LinearLayout) findViewById(R.id.lll_Vibrance);
        vibranceTab.setOnClickListener(this);
        rgbTab = (LinearLayout) findViewById(R.id.lll_RGB);
        rgbTab.setOnClickListener(this);
        saturationIcon = (ImageView) findViewById(R.id.ll_Sat);
        brightnessIcon = (ImageView) findViewById(R.id.ll_Br);
        contrastIcon = (ImageView) findViewById(R.id.ll_Cont);
        temperatureIcon = (ImageView) findViewById(R.id.ll_Temp);
        glowIcon = (ImageView) findViewById(R.id.ll_Glow);
        lightnessIcon = (ImageView) findViewById(R.id.ll_Lightness);
        vibranceIcon = (ImageView) findViewById(R.id.ll_Vibrance);
        rgbIcon = (ImageView) findViewById(R.id.ll_RGB);
        rgbLabel = (TextView) findViewById(R.id.tv_RGB);
        hueLabel = (TextView) findViewById(R.id.tv_Hue);
        saturationLabel = (TextView) findViewById(R.id.tv_Sat);
        brightnessLabel = (TextView) findViewById(R.id.tv_Br);
        contrastLabel = (TextView) findViewById(R.id.tv_Cont);
        temperatureLabel = (TextView) findViewById(R.id.tv_Temp);
        glowLabel = (TextView) findViewById(R.id.tv_Glow);
        lightnessLabel = (TextView) findViewById(R.id.tv_Lightness);
        vibranceLabel = (TextView) findViewById(R.id.tv_Vibrance);
        // Each init method only finds its views and sets up its bars. All bars therefore exist
        // before any user change can start the full chain, which reads every one of them.
        initHue();
        initSaturation();
        initBrightness();
        initContrast();
        initTemperature();
        initGlow();
        initLightness();
        initVibrance();
        initRgb();
    }

    public final void initRgb() {
        rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        redBar = (SeekBar) findViewById(R.id.redbar);
        blueBar = (SeekBar) findViewById(R.id.bluebar);
        greenBar = (SeekBar) findViewById(R.id.greenbar);
        // Each channel runs 0..512 with 255 as neutral. See applyLightness for how values above
        // 255 are handled.
        redBar.setMax(512);
        redBar.setProgress(255);
        redBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
        blueBar.setMax(512);
        blueBar.setProgress(255);
        blueBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
        greenBar.setMax(512);
        greenBar.setProgress(255);
        greenBar.setOnSeekBarChangeListener(new RecomputeSeekListener());
    }

    // Runs the whole filter chain from the source bitmap to the preview
    public final void applyAllFilters() {
        // The order is required, because each stage reads the field written by the stage before
        // it.
        applyHueSaturation();
        applyBrightness();
        applyGlow();
        applyLightness();
    }

    class CompareTouchListener implements View.OnTouchListener {
        public CompareTouchListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // The original is shown only while the button is pressed.
                case MotionEvent.ACTION_DOWN:
                    // Returning true on ACTION_DOWN is what lets this listener receive the later
                    // UP or CANCEL events.
                    AdjustActivity.getCompareImage(AdjustActivity.this).setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    AdjustActivity.getCompareImage(AdjustActivity.this).setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }
    }

    class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
        public TemperatureSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only recolours the preview view. The bitmap stages are left alone.
            AdjustActivity.notifyTemperatureChanged(AdjustActivity.this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class RecomputeSeekListener implements SeekBar.OnSeekBarChangeListener {
        public RecomputeSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires on every progress step after the listener is attached, programmatic ones
            // included. Each call reruns all four stages and allocates two full-size bitmaps per
            // stage, eight in all.
            AdjustActivity.notifyFiltersChanged(AdjustActivity.this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * This limits value to the range -limit..limit. For example, clamp(225, 180) is 180 and
     * clamp(-300, 180) is -180.
     */
    public static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }

    public void applyHueRotation(ColorMatrix colorMatrix, float degrees) {
        // The angle is clamped to ±180 degrees and converted to radians. Example: a hue bar at 315
        // gives 90 degrees, or π/2, so cos is about 0 and sin is 1.
        float radians = (clamp(degrees, 180.0f) / 180.0f) * 3.1415927f;
        // At exactly 0 the matrix is left as it is, which matches the rotation being the identity.
        if (radians != 0.0f) {
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);

            // A hue rotation that keeps luminance, using the weights 0.213, 0.715 and 0.072. With
            // cos 1 and sin 0 each row reduces to a 1 on the diagonal.
            float[] values = new float[] {
                    0.213f + (0.787f * cos) + (sin * -0.213f), (cos * -0.715f) + 0.715f + (sin * -0.715f), (cos * -0.072f) + 0.072f + (sin * 0.928f), 0.0f, 0.0f,
                    (-0.213f * cos) + 0.213f + (sin * 0.143f), 0.715f + (0.28500003f * cos) + (0.14f * sin), (cos * -0.072f) + 0.072f + (sin * -0.283f), 0.0f, 0.0f,
                    (-0.213f * cos) + 0.213f + (sin * -0.787f), (cos * -0.715f) + 0.715f + (sin * 0.715f), (0.928f * cos) + 0.072f + (0.072f * sin), 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 1.0f
            };
            colorMatrix.postConcat(new ColorMatrix(values));
        }
    }

    public void applyVibrance(ColorMatrix colorMatrix, float vibrance) {
        // Here vibrance is the bar progress, 0..10. At the default of 1, inverse is 0, so the three
        // weights are all 0 and the matrix is the identity; at 0 every channel gets the luma (grey).
        float inverse = 1.0f - vibrance;
        // Luma weights for red, green and blue, each scaled by 1 - vibrance.
        float redWeight = 0.2999f * inverse;
        float greenWeight = 0.587f * inverse;
        float blueWeight = inverse * 0.114f;
        // Each output channel is vibrance times itself plus (1 - vibrance) times the luma.
        // Example: at vibrance 2, pixel (200, 100, 100) has luma ≈ 130.1, so red becomes 2·200 −
        // 130.1 ≈ 269.9, clamped to 255, and green and blue become ≈ 69.9; colours are pushed away
        // from grey.
        float[] values = new float[] {
                redWeight + vibrance, greenWeight, blueWeight, 0.0f, 0.0f,
                redWeight, greenWeight + vibrance, blueWeight, 0.0f, 0.0f,
                redWeight, greenWeight, vibrance + blueWeight, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        colorMatrix.postConcat(new ColorMatrix(values));
    }
}
