package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.ScaleGestureDetector;

/**
 * Pinching widens or narrows the band by as much as the fingers' span changes, through the range
 * slider (1000 = the view's height).
 */
public class SimpleSclae extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public CameraActivity activity;

    public SimpleSclae(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The span grows as the fingers spread, so spreading widens the band; 50 pixels wider on a
        // 1000-pixel view adds 50.
        float change = (detector.getCurrentSpan() - detector.getPreviousSpan()) / CameraActivity.cameraView.getHeight();
        CameraActivity.rangeBar.setProgress(CameraActivity.rangeBar.getProgress() + Math.round(change * 1000));
        // Returning true makes the next change count from this span rather than piling up.
        return true;
    }
}
