/*
 * Runs a tilt-shift style camera screen: a live camera preview or a picked still image is shown in
 * the shared static CameraView, and four seek bars feed its band centre, band width, blur size and
 * saturation. onCreate calls bindViews, which finds every view, sets the initial slider values,
 * wires listeners and ends with applyAdjustments. After that, every slider change, close or picker
 * result goes back through applyAdjustments, which recomputes the effect values and switches the
 * buttons between capture mode and edit mode. Opening the picker closes the camera first, and
 * onActivityResult then loads the chosen image and works out where edited copies should be saved.
 * The activity also controls the lifecycle: the camera is closed in onPause and reopened in
 * onResume only when no still image is loaded.
 */
package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorberel.filters.stickers.forSnapchat.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ImageLoader;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static accessors like this one and getGuideDialog and refreshView let the inner listener
     * classes reach instance state through CameraActivity.this.
     */
    public static OverlayView getOverlayView(CameraActivity activity) {
        return activity.overlayView;
    }
    /**
     * While false, the Open button asks the picker for images; when true it asks for videos, and
     * onActivityResult routes the result to setVideoUri.
     */
    public static boolean videoMode = false;
    public static SeekBar rangeBar;
    /**
     * The view and the seek bars are static, so they are shared by every instance and reassigned
     * each time bindViews runs.
     */
    public static CameraView cameraView;
    public static SeekBar blurBar;
    public static SeekBar positionBar;
    public static SeekBar saturationBar;

    public FrameLayout cameraContainer;
    /**
     * Toggled by each camera switch; a 180° turn is applied only when it goes from false to true.
     */
    public static boolean rotated = false;
    /**
     * Resolved once at class load; it is the default save folder and is restored whenever a new
     * image is loaded or closed.
     */
    public static File dcimDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM);
    /**
     * Replaced by the picked image's own folder when that folder exists and is writable; otherwise
     * it stays at dcimDir.
     */
    public File saveDir = dcimDir;
    /**
     * Base name of the picked file without its extension, or null when no usable source file is
     * known.
     */
    public static String savedName = null;
    /**
     * Set by setSavedFile before the write is attempted, so it points at the last target even if
     * saving failed.
     */
    public static File lastFile;

    public MediaActionSound shutterSound;
    public OverlayView overlayView;
    public LinearLayout sliderPanels;
    public LinearLayout titlePanel;

    public TextView positionLabel;
    public TextView rangeLabel;
    public TextView saturationLabel;
    public TextView blurLabel;

    public LinearLayout positionTab;
    public LinearLayout rangeTab;
    public LinearLayout saturationTab;
    public LinearLayout blurTab;
    public LinearLayout seekLayout;

    public ImageView openButton;
    public ImageView settingButton;
    public ImageView closeButton;
    public ImageView rotateButton;
    public ImageView cameraRotateButton;
    public ImageView cameraSwitchButton;

    public Dialog guideDialog;

    public static Dialog getGuideDialog(CameraActivity activity) {
        return activity.guideDialog;
    }

    /**
     * Holds the running overlay fade so a new touch can cancel it; null when no fade is in
     * progress.
     */
    public AlphaAnimation fadeAnimation;

    public static void refreshView(CameraActivity activity) {
        activity.applyAdjustments();
    }

    /**
     * With a still image loaded (both bitmap fields non-null), the source bitmap is copied with a
     * 90° turn and handed to setBitmap. In live preview only displayRotation is increased, and it
     * is never wrapped, so four presses leave it at 360 more than before.
     */
    public final void rotateImage() {
        if (cameraView.bitmap != null && cameraView.sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            Bitmap rotatedBitmap = Bitmap.createBitmap(cameraView.sourceBitmap, 0, 0,
                    cameraView.sourceBitmap.getWidth(), cameraView.sourceBitmap.getHeight(), matrix, false);

            cameraView.setBitmap(rotatedBitmap);
        } else {
            // No bitmap exists to rotate, so the preview's display angle is changed instead.
            cameraView.displayRotation += 90;
        }
    }

    /**
     * Reads all four sliders on every call, so a change to one bar re-applies every value. The
     * overlay is invalidated before the mode switch.
     */
    @SuppressLint("WrongConstant")
    public final void applyAdjustments() {
        // Progress values are in thousandths, so 450 of 1000 gives bandCentre = 0.45*2-1 = -0.1;
        // the full range maps to -1..1.
        cameraView.bandCentre = ((positionBar.getProgress() * 0.001f) * 2) - 1;
        // Blur progress 500 gives blurSize 0.5/4 = 0.125; the maximum is 0.25 for progress 1000.
        cameraView.blurSize = (blurBar.getProgress() * 0.001f) / 4;
        // Range progress 100 gives bandWidth 0.1, and 1000 gives 1.0.
        cameraView.bandWidth = rangeBar.getProgress() * 0.001f;
        // Saturation progress 500 gives 1.0 (unchanged), 0 gives 0 and 1000 gives 2.0.
        cameraView.saturation = (saturationBar.getProgress() * 0.001f) * 2;

        overlayView.invalidate();

        // A loaded bitmap means edit mode: close, rotate and save are shown, and the capture and
        // camera controls are hidden. Without one the reverse holds.
        if (cameraView.bitmap != null) {
            closeButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);

            cameraRotateButton.setVisibility(View.GONE);
            cameraSwitchButton.setVisibility(View.GONE);

            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);

        } else {
            closeButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            cameraRotateButton.setVisibility(View.VISIBLE);
            cameraSwitchButton.setVisibility(View.VISIBLE);

            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }

        // A forced redraw happens only for a still image; in live preview nothing is requested
        // here.
        if (cameraView.bitmap != null) {
            cameraView.requestRender();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Slides a view up from 200 px below its position into place. It is built on every click
        // but only the settings and tab cases start it.
        Animation animation = new TranslateAnimation(0, 0, 200, 0);

        switch (view.getId()) {

            case R.id.rotate: {
                rotateImage();
            }
            break;

            case R.id.camera_Rotate: {
                rotateImage();
            }
            break;

            case R.id.camera_Switch: {
                // Incrementing the id selects the next camera, and closing before reopening makes
                // openCamera use the new id.
                cameraView.cameraId++;
                cameraView.closeCamera();
                cameraView.openCamera();

                // Because the flag alternates, the 180° turn happens on every second switch: the
                // first press applies it and the second only clears the flag.
                if (rotated) {
                    rotated = false;
                } else {
                    rotated = true;

                    // Same split as rotateImage: a loaded image is re-created turned 180°, and the
                    // live preview only has its display angle changed.
                    if (cameraView.bitmap != null && cameraView.sourceBitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(180);

                        Bitmap rotatedBitmap = Bitmap.createBitmap(cameraView.sourceBitmap, 0, 0,
                                cameraView.sourceBitmap.getWidth(), cameraView.sourceBitmap.getHeight(), matrix, false);

                        cameraView.setBitmap(rotatedBitmap);
                    } else {
                        cameraView.displayRotation += 180;
                    }
                }
            }
            break;

            case R.id.close: {
                // Clearing the bitmap first makes applyAdjustments show capture mode. The save
                // target is reset so the next image starts from DCIM with no base name.
                cameraView.setBitmap(null);
                saveDir = dcimDir;
                savedName = null;
                applyAdjustments();
                cameraView.openCamera();
            }
            break;

            case R.id.setting: {
                // Both panels are made visible before the slide-in runs, so the animation is seen.
                // fillAfter keeps the end position.
                sliderPanels.setVisibility(View.VISIBLE);
                titlePanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                seekLayout.startAnimation(animation);
            }
            break;
            case R.id.open: {

                // The camera is released before leaving for the picker; onResume reopens it only
                // if no bitmap was loaded meanwhile.
                cameraView.closeCamera();
                if (videoMode) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    // Request code 7 is the one onActivityResult matches for both videos and
                    // images.
                    startActivityForResult(intent, 7);
                } else {
                    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 7);
                }
            }
            break;
            case R.id.linear1: {
                // Each tab first hides all four bars and whitens all labels, so exactly one bar
                // and one highlighted label remain.
                resetSliderState();
                positionBar.setVisibility(View.VISIBLE);
                positionLabel.setTextColor(getResources().getColor(R.color.custom_main));
                animation.setDuration(500);
                animation.setFillAfter(true);
                sliderPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                sliderPanels.startAnimation(animation);
            }
            break;

            case R.id.linear2: {
                resetSliderState();
                rangeBar.setVisibility(View.VISIBLE);
                rangeLabel.setTextColor(getResources().getColor(R.color.custom_main));
                animation.setDuration(500);
                animation.setFillAfter(true);
                sliderPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                sliderPanels.startAnimation(animation);
            }
            break;
            case R.id.linear3: {
                resetSliderState();
                saturationBar.setVisibility(View.VISIBLE);
                saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                animation.setDuration(500);
                animation.setFillAfter(true);
                sliderPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                sliderPanels.startAnimation(animation);
            }
            break;
            case R.id.linear4: {
                resetSliderState();
                blurBar.setVisibility(View.VISIBLE);
                blurLabel.setTextColor(getResources().getColor(R.color.custom_main));
                animation.setDuration(500);
                animation.setFillAfter(true);
                sliderPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                sliderPanels.startAnimation(animation);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        bindViews();

        setupGuideDialog();

    }

    /**
     * Builds the guide dialog without showing it; its OK button only dismisses it.
     */
    public final void setupGuideDialog() {
        guideDialog = new Dialog(this);
        guideDialog.setContentView(R.layout.dailog_guid);
        guideDialog.setTitle("Title...");

        // Set up the ok button
        Button okButton = guideDialog.findViewById(R.id.btnOK);
        okButton.setOnClickListener(new DialogDismissListener());
    }

    @Override
    public void onPause() {
        // The camera is released on every pause, and the current time is stored under "starttime"
        // in this activity's private preferences.
        Log.i("TiltShiftCam", "onPause");
        cameraView.closeCamera();

        getPreferences(MODE_PRIVATE).edit()
                .putLong("starttime", System.currentTimeMillis())
                .apply();

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("TiltShiftCam", "onResume");
        super.onResume();

        // A loaded still image suppresses reopening, so returning from elsewhere does not replace
        // the image being edited.
        if (cameraView.bitmap == null) {
            cameraView.openCamera();
        }

        // Orientation is refreshed only when a camera object exists after the open attempt.
        if (cameraView.camera != null) {
            cameraView.updateCameraOrientation();
        }
    }

    /**
     * Order matters here. The bars must be found before setProgress, and the change listeners are
     * attached only after the initial values, so those setProgress calls do not trigger
     * refreshView before the buttons are bound.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void bindViews() {

        cameraView = findViewById(R.id.cameraView);
        cameraContainer = findViewById(R.id.camera_container);
        overlayView = findViewById(R.id.overlayView);
        seekLayout = findViewById(R.id.seek);
        sliderPanels = findViewById(R.id.ll_Seek_Panels);
        titlePanel = findViewById(R.id.ll_Seek_Title);
        positionBar = findViewById(R.id.sb_Position);
        blurBar = findViewById(R.id.sb_Blur);
        rangeBar = findViewById(R.id.sb_Range);
        saturationBar = findViewById(R.id.sb_Saturation);

        // Initial progress values, assuming a 0..1000 range: position 450 gives bandCentre -0.1,
        // blur 500 gives 0.125, range 100 gives bandWidth 0.1, saturation 500 gives 1.0.
        positionBar.setProgress(450);
        blurBar.setProgress(500);
        rangeBar.setProgress(100);
        saturationBar.setProgress(500);

        // All four bars share one listener type that simply calls refreshView.
        for (SeekBar seekBar : new SeekBar[]{blurBar, positionBar, rangeBar, saturationBar}) {
            seekBar.setOnSeekBarChangeListener(new SeekChangeListener());
        }

        positionLabel = findViewById(R.id.tv_Position);
        rangeLabel = findViewById(R.id.tv_Range);
        saturationLabel = findViewById(R.id.tv_Saturation);
        blurLabel = findViewById(R.id.tv_Blur);

        positionTab = findViewById(R.id.linear1);
        rangeTab = findViewById(R.id.linear2);
        saturationTab = findViewById(R.id.linear3);
        blurTab = findViewById(R.id.linear4);

        positionTab.setOnClickListener(this);
        rangeTab.setOnClickListener(this);
        saturationTab.setOnClickListener(this);
        blurTab.setOnClickListener(this);

        // Each bar gets its own one-element flag array, shared by its gesture detector handler and
        // its touch listener so both see the same state. The progress passed in is the initial
        // value set above.
        for (SeekBar seek : new SeekBar[]{blurBar, positionBar, rangeBar, saturationBar}) {
            final boolean[] doubleTapped = {false};
            final GestureDetector gestureDetector = new GestureDetector(new GatureDta(this, seek, seek.getProgress(), doubleTapped));
            seek.setOnTouchListener(new touxhimage(this, doubleTapped, gestureDetector));
        }

        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);

        // A single handler serves both the photo and save buttons and receives the shutter sound
        // and the flash view.
        final photodata cameraControls = new photodata(this, shutterSound, findViewById(R.id.flashView));
        findViewById(R.id.photo).setOnClickListener(cameraControls);
        findViewById(R.id.save).setOnClickListener(cameraControls);

        openButton = findViewById(R.id.open);
        openButton.setOnClickListener(this);

        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        rotateButton = findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);


        // The camera view's touch handler gets both a pinch detector and a general gesture
        // detector.
        cameraView.setOnTouchListener(new cameraTouch(this,new ScaleGestureDetector(this, new SimpleSclae(this)),  new GestureDetector(this, new SimpleOnGestuL(this))));
        overlayView.setVisibility(View.VISIBLE);
        ImageLoader.with(this)
                .load(R.drawable.creation)
                .into(openButton);

        {
            cameraRotateButton = findViewById(R.id.camera_Rotate);
            cameraSwitchButton = findViewById(R.id.camera_Switch);

            cameraRotateButton.setOnClickListener(this);
            cameraSwitchButton.setOnClickListener(this);
        }

        // Runs last because it touches closeButton, rotateButton and the camera buttons, which are
        // bound only above.
        applyAdjustments();
    }

    /**
     * Puts the sliders in a neutral state: every bar hidden and every label white.
     */
    @SuppressLint("WrongConstant")
    public final void resetSliderState() {
        positionBar.setVisibility(View.GONE);
        blurBar.setVisibility(View.GONE);
        rangeBar.setVisibility(View.GONE);
        saturationBar.setVisibility(View.GONE);
        positionLabel.setTextColor(getResources().getColor(R.color.white));
        rangeLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        blurLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * While a finger is down the overlay stays at half opacity and flushEachPass is true. On
     * release a 500 ms fade from 0.5 to 0 runs, and its end listener clears the flag.
     */
    @SuppressLint("WrongConstant")
    public void onOverlayTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The listener is detached before cancelling, so the old fade's end callback cannot
            // clear flushEachPass during the new touch.
            if (fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();
            // clearAnimation removes any leftover fade so this alpha takes effect right away.
            overlayView.setAlpha(0.5f);
            overlayView.setVisibility(View.VISIBLE);

            cameraView.flushEachPass = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();

            // The fade has no fillAfter, so when it ends the view draws with its own alpha again,
            // which FadeEndListener sets to 0.5.
            fadeAnimation = new AlphaAnimation(0.5f, 0.0f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setStartOffset(0);
            fadeAnimation.setAnimationListener(new FadeEndListener());
            overlayView.startAnimation(fadeAnimation);
        }
    }

    class FadeEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onAnimationEnd(Animation animation) {
            // Restores the overlay's resting state and ends per-pass flushing once the fade
            // completes.
            getOverlayView(CameraActivity.this).setVisibility(View.VISIBLE);
            cameraView.flushEachPass = false;
            getOverlayView(CameraActivity.this).setAlpha(0.5f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TiltShiftCam", "onActivityResult");

        super.onActivityResult(requestCode, resultCode, data);
        // Code 111 reports success and finishes the activity, but the method still runs to its
        // end, including applyAdjustments.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }

        // On success the video path returns early. If setVideoUri throws, the trace is printed and
        // control continues into the image branch below with the same code.
        if (videoMode && requestCode == 7 && resultCode == RESULT_OK) {
            try {
                cameraView.setVideoUri(data.getData());
                applyAdjustments();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loads the picked image, then tries to save edits beside the original file under its base
        // name.
        if (requestCode == 7 && resultCode == RESULT_OK) {

            try {
                Log.i("TiltShiftCam", "onActivityResult: " + data.getDataString());

                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode, in which case setBitmap
                // receives null.
                final Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                cameraView.setBitmap(bmp);

                // Defaults are set before the path lookup, so any failure inside the inner try
                // leaves saves going to DCIM with no base name.
                saveDir = dcimDir;
                savedName = null;

                {
                    try {
                        logDebug(data.toString());
                        Uri uri = data.getData();
                        logDebug(uri.toString());
                        // A null path from getPathFromUri makes the File constructor throw, which
                        // the inner catch absorbs, keeping the defaults.
                        File imageFile = new File(getPathFromUri(uri));
                        logDebug(imageFile.toString());
                        File imageDir = imageFile.getParentFile();
                        logDebug(imageDir.toString());

                        // The original folder is adopted only if the file exists and its parent is
                        // a writable directory.
                        if (imageFile.exists() && imageDir.isDirectory() && imageDir.canWrite()) {
                            saveDir = imageDir;

                            String baseName = imageFile.getName();
                            int lastDotPos = baseName.lastIndexOf(".");
                            // A dot at position 0 is not treated as an extension. "IMG_1.jpg"
                            // becomes "IMG_1", while ".hidden" stays whole.
                            if (lastDotPos > 0) {
                                baseName = baseName.substring(0, lastDotPos);
                            }
                            savedName = baseName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        applyAdjustments();
    }

    public void logDebug(String value) {
        Log.i("DSLR", value);
    }

    public void setSavedFile(File file) {
        Log.i("DSLR", String.valueOf(file));
        lastFile = file;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, overwriting any existing file. It then
     * broadcasts a media scan so galleries index the file, and returns true. Any exception is
     * printed and false is returned.
     */
    public boolean saveBitmap(File file, Bitmap bitmap) {

        logDebug(file.toString());
        setSavedFile(file);

        try (FileOutputStream out = new FileOutputStream(file, false)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The scan request runs only after a successful compress and close, so a failed write
            // is never announced.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Resolves a picked content URI to a file path in two queries: the first row's column 0 gives
     * a document id, which is then looked up in the external images table. The first cursor must
     * contain a row.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String documentId = cursor.getString(0);
        // Keeps only the text after the last colon, so "image:42" gives "42"; with no colon,
        // lastIndexOf returns -1 and the whole string is kept.
        documentId = documentId.substring(documentId.lastIndexOf(":") + 1);
        cursor.close();

        // The id is looked up in external images only, so the returned DATA path applies only to
        // picked images; an id with no row there gives null.
        cursor = getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, android.provider.MediaStore.Images.Media._ID + " = ? ", new String[]{documentId}, null);
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
        cursor.close();

        return path;
    }


    class DialogDismissListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getGuideDialog(CameraActivity.this).dismiss();
        }
    }

    class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for every progress change, from the user or from code, and re-applies all four
            // effect values.
            refreshView(CameraActivity.this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
