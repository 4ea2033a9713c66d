/*
 * Every touch on the camera view goes first to the pinch detector, then to the gesture detector,
 * then to the activity's overlay handler, and is always consumed.
 */
package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The camera view's touches: pinching (range), dragging (position) and the band guide's fade.
 */
public class cameraTouch implements View.OnTouchListener {

    public CameraActivity activity;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public cameraTouch(CameraActivity activity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both detectors see each event, since a pinch and a drag are each recognised from the
        // whole event stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        activity.onOverlayTouch(event);
        // Consuming the press keeps the move and up events coming for the rest of the gesture.
        return true;
    }
}
