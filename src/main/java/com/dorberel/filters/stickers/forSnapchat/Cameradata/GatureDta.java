package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A double tap on a slider puts it back to its starting value; doubleTapped[0] tells touxhimage to
 * keep the rest of that tap from the slider.
 */
public class GatureDta extends GestureDetector.SimpleOnGestureListener {

    public CameraActivity activity;
    public SeekBar seekBar;
    public int defaultProgress;
    /**
     * A one-element array shared with touxhimage, so both see the same flag.
     */
    public boolean[] doubleTapped;

    public GatureDta(CameraActivity activity, SeekBar seekBar, int defaultProgress, boolean[] doubleTapped) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.defaultProgress = defaultProgress;
        this.doubleTapped = doubleTapped;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // The flag stays set until touxhimage sees this tap's ACTION_UP.
        doubleTapped[0] = true;
        seekBar.setProgress(defaultProgress);
        // true marks the double tap as handled.
        return true;
    }
}
