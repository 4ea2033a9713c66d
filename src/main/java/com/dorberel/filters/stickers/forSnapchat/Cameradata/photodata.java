package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dorberel.filters.stickers.forSnapchat.Activity.Crop2Activity;
import com.dorberel.filters.stickers.forSnapchat.R;

import java.io.File;

/**
 * The shutter (photo) and save buttons: writes the tilt-shifted latest frame or still as a JPEG
 * into the activity's saveDir and opens the crop screen on it.
 */
public class photodata implements View.OnClickListener {

    public CameraActivity activity;
    public MediaActionSound shutterSound;
    public View flash;

    public photodata(CameraActivity activity, MediaActionSound shutterSound, View flash) {
        this.activity = activity;
        this.shutterSound = shutterSound;
        this.flash = flash;
    }

    @Override
    public void onClick(View view) {
        // Only the photo button plays the sound and the flash; the save button writes silently.
        if (view.getId() == R.id.photo) {
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
            // The flash view stays invisible; a view with a running animation is drawn anyway,
            // so it shows white only while it fades.
            AlphaAnimation fade = new AlphaAnimation(1, 0);
            // A 300 ms fade from full to none.
            fade.setDuration(300);
            flash.startAnimation(fade);
        }
        // Null while no frame has come from the camera yet.
        Bitmap picture = CameraActivity.cameraView.render();
        // render works from the current settings at the picture's full size, not from the scaled
        // drawing on screen.
        if (picture == null) {
            return;
        }
        // A picked picture's result goes into its folder under its name.
        String name = (CameraActivity.savedName != null ? CameraActivity.savedName
                : "TiltShift_" + System.currentTimeMillis()) + ".jpg";
        // Creates any missing folders; this changes nothing when they exist.
        activity.saveDir.mkdirs();
        // The crop screen opens only after the file was written.
        if (activity.saveBitmap(new File(activity.saveDir, name), picture)) {
            // Request 111 comes back to CameraActivity.onActivityResult, which then finishes.
            activity.startActivityForResult(new Intent(activity, Crop2Activity.class), 111);
        }
    }
}
