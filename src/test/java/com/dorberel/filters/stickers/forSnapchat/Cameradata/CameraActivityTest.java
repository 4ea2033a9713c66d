/*
 * Drives the camera screen on Robolectric by reaching it from the start screen's camera button,
 * then feeding it a synthetic preview frame, a picked picture or synthetic touches. Each test then
 * checks the written file, the screen's controls and its static fields. Before each test, camera
 * and storage permissions are granted and one camera is registered. openCamera is the entry point
 * for every test, and openStill builds on it by answering the screen's content request with a
 * 200x100 picture. State is read through static fields of CameraActivity (cameraView, the four
 * bars, lastFile) and of Glob, so each assertion sees the screen most recently opened.
 */
package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dorberel.filters.stickers.forSnapchat.Activity.Crop2Activity;
import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void grantAndAddCamera() {
        // Runs before each test so the screen finds its permissions already granted and can open
        // camera 0, which is registered here with a default CameraInfo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /**
     * Clicks the start screen's camera button and returns whatever activity that click started, so
     * the button must start CameraActivity for the return type to hold.
     */
    static CameraActivity openCamera() {
        StartActivity start = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.findViewById(R.id.btncamera).performClick();
        return AppDriver.startedBy(start);
    }

    /** The camera screen with a 200x100 picture opened through its open button. */
    static CameraActivity openStill() {
        CameraActivity camera = openCamera();
        camera.findViewById(R.id.open).performClick();
        // The request the open button started is reused when answering, so the result matches the
        // request it belongs to.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 200x100 picture built by AppDriver.quarters is written to a file and handed back as
        // the picked uri; the save test later checks these same dimensions.
        Uri picture = Uri.fromFile(AppDriver.pictureFile(AppDriver.quarters(200, 100), "picked.png"));
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Lets the work queued by the result run before the caller inspects the screen.
        AppDriver.idle();
        return camera;
    }

    /** Difference between the lightest and darkest red along a row, away from the edges. */
    static int contrast(Bitmap picture, int y) {
        int min = 255, max = 0;
        // Columns 100 to 539 keep clear of both sides, which assumes the picture is at least 540
        // wide; the shot here is 640.
        for (int x = 100; x < 540; x++) {
            int red = (picture.getPixel(x, y) >> 16) & 255;
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        return max - min;
    }

    @Test
    public void shotIsSharpOnlyInTheBandAndGoesToTheCropScreen() {
        CameraActivity camera = openCamera();
        // A 640x480 NV21 preview frame of grey stripes 4 pixels wide.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 640 * 480; i++) {
            // The luma value flips every 4 bytes; since 640 is a multiple of 8, every row starts
            // in the same phase, giving 80 vertical stripe pairs per row.
            frame[i] = (byte) ((i / 4) % 2 == 0 ? 235 : 16);
        }
        // Chroma of 128 carries no colour, so every pixel is grey.
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        // The frame must reach the view's camera callback before the shutter is pressed, because
        // the shot is taken from the last frame delivered.
        shadowOf(CameraActivity.cameraView.camera).invokePreviewCallback(frame);

        camera.findViewById(R.id.photo).performClick();
        Crop2Activity crop = AppDriver.startedForResultBy(camera);
        // 111 is the request code with which the screen is expected to start the crop screen.
        assertEquals(111, AppDriver.lastRequest.requestCode);

        Bitmap shot = BitmapFactory.decodeFile(CameraActivity.lastFile.getPath());
        // Position 450 and range 100 make rows 192..240 the band; the blur has ended by 264 and 168.
        assertTrue(contrast(shot, 216) > 200);
        // Rows 100 and 400 lie outside the band and past the blur's reach, so their stripes are
        // smoothed to little contrast.
        assertTrue(contrast(shot, 100) < 40);
        assertTrue(contrast(shot, 400) < 40);
        assertEquals(Glob.cameraSource, Glob.imageSource);
        assertEquals(640, Glob.cameraBitmap.getWidth());
        // The crop screen must have received a source bitmap and must not finish itself on start.
        assertTrue(Crop2Activity.sourceBitmap != null && !crop.isFinishing());
    }

    @Test
    public void openedPhotoSwitchesToStillModeAndSaveWritesIt() {
        CameraActivity camera = openStill();
        // Opening a picture releases the live camera, leaving the view without one.
        assertNull(CameraActivity.cameraView.camera);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.save).getVisibility());
        assertEquals(View.VISIBLE, camera.closeButton.getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.photo).getVisibility());
        assertEquals(View.GONE, camera.cameraSwitchButton.getVisibility());
        // The word under a control goes with it: the hidden shutter's word takes no room.
        assertEquals(0, ((ViewGroup) camera.findViewById(R.id.photo).getParent()).getChildAt(1).getWidth());
        // The save button's word has been laid out with width, unlike the hidden shutter's.
        assertTrue(((ViewGroup) camera.findViewById(R.id.save).getParent()).getChildAt(1).getWidth() > 0);

        camera.findViewById(R.id.save).performClick();
        AppDriver.startedForResultBy(camera);
        Bitmap saved = BitmapFactory.decodeFile(CameraActivity.lastFile.getPath());
        // The saved still keeps the picked picture's own 200x100 size rather than the 640-wide
        // preview size.
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }

    @Test
    public void eachSliderChangesThePicture() {
        openStill();
        for (SeekBar bar : new SeekBar[]{CameraActivity.positionBar, CameraActivity.rangeBar,
                CameraActivity.saturationBar, CameraActivity.blurBar}) {
            // Each bar is compared against the picture left by the previous bar's change, so every
            // one of the four must alter the drawing on its own.
            Bitmap before = AppDriver.draw(CameraActivity.cameraView);
            bar.setProgress(bar.getProgress() + 300);
            assertFalse(before.sameAs(AppDriver.draw(CameraActivity.cameraView)));
        }
    }

    /** Sends a touch with one pointer per x,y pair. */
    static void touch(View view, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every pointer shares down time 0 and the given event time, with no meta state, no
        // buttons, unit precision, device 0 and no edge flags, from the touchscreen source.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void doubleTapPutsASliderBackAfterATapMovedIt() {
        CameraActivity camera = openCamera();
        camera.findViewById(R.id.setting).performClick();
        // Opening the settings shows the bars; idling 100 ms gives them time to lay out so the bar
        // has a height to touch.
        AppDriver.idleFor(100);
        SeekBar bar = CameraActivity.positionBar;
        float y = bar.getHeight() / 2f;
        touch(bar, 0, MotionEvent.ACTION_DOWN, 20, y);
        touch(bar, 50, MotionEvent.ACTION_UP, 20, y);
        // A tap near the left end moves the bar close to its minimum.
        assertTrue(bar.getProgress() < 100);
        touch(bar, 150, MotionEvent.ACTION_DOWN, 20, y);
        touch(bar, 200, MotionEvent.ACTION_UP, 20, y);
        // The second tap comes 100 ms after the first lift, so it counts as a double tap and
        // restores 450, the default position the band test also relies on.
        assertEquals(450, bar.getProgress());
    }

    @Test
    public void pinchWidensTheBand() {
        openCamera();
        View view = CameraActivity.cameraView;
        // Puts pointer index 1 into the action's pointer-index bits, so this event reports the
        // second finger going down.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(view, 0, MotionEvent.ACTION_DOWN, 160, 135);
        touch(view, 10, second, 160, 135, 160, 335);
        // The fingers start 200 apart; this move widens the span to 300 and the next one to 400.
        touch(view, 20, MotionEvent.ACTION_MOVE, 160, 85, 160, 385);
        touch(view, 30, MotionEvent.ACTION_MOVE, 160, 35, 160, 435);
        // After the pinch began the span grew by 100 pixels, a part of the view's height.
        int range = 100 + Math.round(100f / view.getHeight() * 1000);
        assertEquals(range, CameraActivity.rangeBar.getProgress());
        // The view's band width is the bar's range divided by 1000, so 225 becomes 0.225.
        assertEquals(range / 1000f, CameraActivity.cameraView.bandWidth, 0.0001f);
    }
}
