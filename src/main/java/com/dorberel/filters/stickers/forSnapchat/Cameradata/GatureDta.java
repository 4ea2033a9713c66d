package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A double tap on a slider puts it back to its starting value; flag[0] tells touxhimage to keep
 * the rest of that tap from the slider.
 */
public class GatureDta extends GestureDetector.SimpleOnGestureListener {

    public CameraActivity activity;
    public SeekBar seekBar;
    public int defaultProgress;
    public boolean[] flag;

    public GatureDta(CameraActivity activity, SeekBar seekBar, int defaultProgress, boolean[] flag) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.defaultProgress = defaultProgress;
        this.flag = flag;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        flag[0] = true;
        seekBar.setProgress(defaultProgress);
        return true;
    }
}
