package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider's touches go to its double-tap detector and, unless a double tap is under way, on to
 * the slider for ordinary dragging.
 */
public class touxhimage implements View.OnTouchListener {

    public CameraActivity activity;
    public boolean[] doubleTapped;
    public GestureDetector gestureDetector;

    public touxhimage(CameraActivity activity, boolean[] doubleTapped, GestureDetector gestureDetector) {
        this.activity = activity;
        this.doubleTapped = doubleTapped;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees each event first, so a double tap sets the flag before the check
        // below.
        gestureDetector.onTouchEvent(event);
        if (doubleTapped[0]) {
            // The second tap would move the slider to where it lands, undoing the reset.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                doubleTapped[0] = false;
            }
            // Consumed events never reach the slider.
            return true;
        }
        // false lets the slider handle the touch itself.
        return false;
    }
}
