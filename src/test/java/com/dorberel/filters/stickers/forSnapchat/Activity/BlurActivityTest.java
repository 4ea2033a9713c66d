/*
 * Robolectric tests of the blur tool: openFromEditor starts the editor on a striped picture, opens
 * BlurActivity from it and waits for BlurTask, and each test then strokes, switches modes or
 * presses buttons before comparing 16x16 squares against source. The editor and source fields are
 * set by openFromEditor and must be set before blurred, sharp, done or returnResult are used;
 * launch skips the editor and leaves them unset. The preference test writes the shared preference
 * keys that pick BlurTask's effect and checks which static result becomes resultBitmap.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.ShadowPickedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPickedImage.class)
public class BlurActivityTest {
    /**
     * Needed by AppDriver.returnResult to hand the tool's capture back into the undo history.
     */
    EditingActivity editor;
    /** The picture the blur tool opened with. */
    Bitmap source;

    /** Black and white upright stripes 2 pixels wide: any blur or pixelation shows in its pixels. */
    static Bitmap stripes(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // x / 2 % 2 makes columns 0 and 1 black and 2 and 3 white, so every stripe edge is
                // a red step of 255.
                bitmap.setPixel(x, y, x / 2 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** BlurTask runs in the background; its result reaches the screen through the main looper. */
    static BlurActivity ready(BlurActivity blur) throws InterruptedException {
        // Up to 3000 polls of 10 ms, about 30 seconds; idle runs the main looper so the result
        // BlurTask posts can land and set taskReady.
        for (int i = 0; i < 3000 && !blur.taskReady; i++) {
            Thread.sleep(10);
            AppDriver.idle();
        }
        assertTrue("BlurTask finished", blur.taskReady);
        return blur;
    }

    BlurActivity openFromEditor() throws InterruptedException {
        editor = AppDriver.openEditor(stripes(320, 240));
        BlurActivity blur = ready(AppDriver.openForResult(editor, R.id.iv_Blur));
        // Tests take w and h from this picture rather than from the 320x240 stripes handed to the
        // editor.
        source = EditingActivity.currentBitmap;
        return blur;
    }

    static BlurActivity launch(Bitmap picture) throws InterruptedException {
        // Setting currentBitmap directly stands in for the editor, so editor and source stay unset
        // and only tests that skip blurred, sharp and done use launch.
        EditingActivity.currentBitmap = picture;
        return ready(AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), BlurActivity.class)));
    }

    /** A finger stroke from (x0, y) to (x1, y). */
    static void stroke(View view, float x0, float x1, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (float x = x0; x <= x1; x += 10) {
            // One move every 10 px while x stays within x1, for example 15 moves from 20 to 160,
            // all sharing down time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y, 0));
    }

    /** The red steps between neighbours in the 16x16 square at (x, y). */
    static int detail(Bitmap bitmap, int x, int y) {
        int sum = 0;
        for (int j = y; j < y + 16; j++) {
            // Fifteen neighbour pairs per row over 16 rows; on the stripes at an even x this is 7
            // edges × 255 × 16 rows = 28560.
            for (int i = x; i < x + 15; i++) {
                sum += Math.abs(Color.red(bitmap.getPixel(i + 1, j)) - Color.red(bitmap.getPixel(i, j)));
            }
        }
        return sum;
    }

    boolean blurred(Bitmap shown, int x, int y) {
        // True when the square keeps under three quarters of the source's detail, for example
        // under 21420 when the source has 28560.
        return detail(shown, x, y) * 4 < detail(source, x, y) * 3;
    }

    boolean sharp(Bitmap shown, int x, int y) {
        for (int j = y; j < y + 16; j++) {
            for (int i = x; i < x + 16; i++) {
                // Only red is compared; the stripes are black or white, so red alone carries the
                // whole change.
                if (Math.abs(Color.red(shown.getPixel(i, j)) - Color.red(source.getPixel(i, j))) > 8) {
                    return false;
                }
            }
        }
        return true;
    }

    Bitmap done(BlurActivity blur) {
        blur.findViewById(R.id.buttonDone).performClick();
        Bitmap capture = EditingActivity.currentBitmap;
        // The capture must keep source's size, so the squares named in the tests cover the same
        // pixels in both pictures.
        assertEquals(source.getWidth(), capture.getWidth());
        assertEquals(source.getHeight(), capture.getHeight());
        return capture;
    }

    @Test
    public void simpleBlurStrokeIsBlurredOnTheCaptureThatDoneAddsToHistory() throws Exception {
        BlurActivity blur = openFromEditor();
        int w = source.getWidth(), h = source.getHeight();
        // The stroke runs along the middle row from x = 20 to half the width.
        stroke(blur.blurDrawer, 20, w / 2, h / 2);
        Bitmap capture = done(blur);
        // This square is centred on the stroke row and lies inside the stroked span, while the
        // next two lie right of its end and near the top.
        assertTrue(blurred(capture, w / 4, h / 2 - 8));
        assertTrue(sharp(capture, w * 3 / 4, h / 2 - 8));
        assertTrue(sharp(capture, w / 4, 4));
        AppDriver.returnResult(blur, editor);
        // The history holds the picture the editor started with plus this capture.
        assertEquals(2, EditingActivity.undoStack.size());
        assertSame(capture, EditingActivity.undoStack.get(1));
    }

    @Test
    public void pixelateStrokeIsPixelatedOnTheCapture() throws Exception {
        BlurActivity blur = openFromEditor();
        int w = source.getWidth(), h = source.getHeight();
        blur.findViewById(R.id.iv_Pixalblur).performClick();
        // Idle lets the mode switch finish before the pixelate drawer gets its stroke.
        AppDriver.idle();
        stroke(blur.pixelateDrawer, 20, w / 2, h / 2);
        Bitmap capture = done(blur);
        // Pixel blocks flatten the 2 px stripes, so the same detail measure catches pixelation.
        assertTrue(blurred(capture, w / 4, h / 2 - 8));
        assertTrue(sharp(capture, w * 3 / 4, h / 2 - 8));
    }

    @Test
    public void resetRestoresTheSharpPicture() throws Exception {
        BlurActivity blur = openFromEditor();
        int w = source.getWidth(), h = source.getHeight();
        stroke(blur.blurDrawer, 20, w / 2, h / 2);
        blur.findViewById(R.id.blur_iiv_Reset).performClick();
        // After reset, Done's capture matches source again where the stroke ran.
        assertTrue(sharp(done(blur), w / 4, h / 2 - 8));
    }

    @Test
    public void radialAndLinearKeepTheHoleSharpAndBlurTheRestForEachEffect() throws Exception {
        BlurActivity blur = openFromEditor();
        int w = source.getWidth(), h = source.getHeight();
        blur.findViewById(R.id.iv_Redialblur).performClick();
        AppDriver.idle();
        for (int effect : new int[]{R.id.imag_blur_simple, R.id.imag_blur_line, R.id.imag_blur_glassrine,
                R.id.imag_blur_box, R.id.imag_blur_pixl}) {
            blur.findViewById(effect).performClick();
            AppDriver.idle();
            // The drawn layout is checked for each effect, since Done is pressed only once, at the
            // end.
            Bitmap shown = AppDriver.draw(blur.completeImageLayout);
            assertTrue(sharp(shown, w / 2 - 8, h / 2 - 8));
            // The corner at (2, 2) lies outside the sharp hole around the centre.
            assertTrue(blurred(shown, 2, 2));
        }
        // The band runs across the whole width at the centre's height, past the circle's reach.
        blur.findViewById(R.id.iv_Linraerblur).performClick();
        AppDriver.idle();
        Bitmap shown = AppDriver.draw(blur.completeImageLayout);
        assertTrue(sharp(shown, w / 4 - 8, h / 2 - 8));
        assertTrue(blurred(shown, w / 2 - 8, 2));
        assertTrue(sharp(done(blur), w / 2 - 8, h / 2 - 8));
    }

    @Test
    public void blurTaskRendersTheEffectTheStoredKeysChoose() throws Exception {
        Bitmap picture = stripes(48, 48);
        // The first run, with no key stored, stores and renders the line effect.
        launch(picture);
        // Mode 0 is the private mode for the preferences file BlurTask reads.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", 0);
        assertEquals("yes", prefs.getString("line", null));
        assertSame(BlurActivity.lineResult, BlurActivity.resultBitmap);

        String[] keys = {"simple", "line", "glass", "box", "pixl"};
        for (String key : keys) {
            SharedPreferences.Editor edit = prefs.edit();
            for (String k : keys) {
                edit.putString(k, k.equals(key) ? "yes" : "no");
            }
            // Commit writes synchronously, so the next launch reads these values.
            edit.commit();
            launch(picture);
            Bitmap[] results = {BlurActivity.simpleResult, BlurActivity.lineResult, BlurActivity.glassResult,
                    BlurActivity.boxResult, BlurActivity.pixelResult};
            // keys and results are in the same order, so the key's index picks its result;
            // assertSame checks the very bitmap, not equal pixels.
            assertSame(key, results[Arrays.asList(keys).indexOf(key)], BlurActivity.resultBitmap);
        }
    }

    @Test
    public void computeRadiusIsHalfTheShorterSide() throws Exception {
        BlurActivity blur = launch(stripes(48, 48));
        // Each row is width, height and expected radius: 300x200 has shorter side 200, giving 100;
        // 250x250 gives 125.
        int[][] sizes = {{300, 200, 100}, {200, 300, 100}, {250, 250, 125}};
        for (int[] size : sizes) {
            blur.radialBitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            // A delta of 0 demands the exact value.
            assertEquals(size[2], blur.computeRadius(), 0);
        }
    }
}
