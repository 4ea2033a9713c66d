package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Dragging up and down moves the band with the finger, through the position slider (1000 = the
 * view's height).
 */
public class SimpleOnGestuL extends GestureDetector.SimpleOnGestureListener {

    public CameraActivity activity;

    public SimpleOnGestuL(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the last position minus the new one, so it is positive going up.
        float change = -distanceY / CameraActivity.cameraView.getHeight();
        // For example, a 20-pixel drag down on a 1000-pixel view adds 20. The slider keeps the
        // result within its range.
        CameraActivity.positionBar.setProgress(CameraActivity.positionBar.getProgress() + Math.round(change * 1000));
        return true;
    }
}
