/*
 * Robolectric tests that open the editor on a square four-coloured picture, go into the frame or
 * the overlay tool, tap one item in its list, press and cancel the compare control, then press
 * Next and check the capture that comes back. The helper next makes that return trip and checks
 * the editor's history and image. art reads a drawable's top-left pixel as the reference colour of
 * that artwork. assertNear compares two colours byte by byte with a tolerance, for blended pixels
 * that need not match exactly.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameOverlayTest {

    /** Next on the tool, back into the editor: the capture is the newest edit in its history. */
    static Bitmap next(Activity tool, int nextId, EditingActivity editor) {
        tool.findViewById(nextId).performClick();
        assertTrue(tool.isFinishing());
        // Read the static bitmap before the result is handed back, so the assertion below can
        // check that the editor shows this same object.
        Bitmap capture = EditingActivity.currentBitmap;
        AppDriver.returnResult(tool, editor);
        // One edit leaves exactly two history entries, so the tool's result must be added once,
        // not twice.
        assertEquals(2, EditingActivity.undoStack.size());
        assertSame(capture, ((BitmapDrawable) editor.img.getDrawable()).getBitmap());
        return capture;
    }

    static int art(int drawable) {
        // Pixel (0,0) of the decoded resource stands for the artwork's colour, so a frame or
        // overlay art whose corner differs from its border would break these checks.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    static void assertNear(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 take the blue, green, red and alpha bytes in turn. For example,
        // expected 0xFF7F0040 and actual 0xFF850038 differ by 6 in red and 8 in blue, so both
        // pass.
        for (int shift = 0; shift < 32; shift += 8) {
            // The failure message is the actual colour in hex, to show which pixel came out wrong.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) < 12);
        }
    }

    @Test
    public void chosenFrameBordersTheCapturedPicture() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        Bitmap source = EditingActivity.currentBitmap;
        FrameActivity frame = AppDriver.openForResult(editor, R.id.iv_Frame);
        // Position 2 is paired with R.drawable.f2 in the pixel check below.
        AppDriver.tapItem(frame.frameList, 2);
        EditingActivityTest.pressAndCancel(frame.compareButton, frame.compareImage);
        Bitmap capture = next(frame, R.id.frame_Next, editor);
        assertEquals(source.getWidth(), capture.getWidth());
        // Two pixels in from the left edge, at half height, the frame's art covers the picture.
        assertEquals(art(R.drawable.f2), capture.getPixel(2, capture.getHeight() / 2));
        // At the quarter point, which is (50, 50) for a 200 px picture, the picture shows through
        // unchanged.
        assertEquals(source.getPixel(source.getWidth() / 4, source.getHeight() / 4),
                capture.getPixel(capture.getWidth() / 4, capture.getHeight() / 4));
    }

    @Test
    public void chosenOverlayLiesHalfSeenOverThePicture() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        OverLayActivity overlay = AppDriver.openForResult(editor, R.id.iv_OverLay);
        AppDriver.tapItem(overlay.overlayList, 1);
        EditingActivityTest.pressAndCancel(overlay.compareButton, overlay.compareImage);
        Bitmap capture = next(overlay, R.id.overlay_Next, editor);
        // With an art colour of (0, 0, 200), for example, the expected pixel over the red quarter
        // is (127, 0, 100).
        int blue = art(R.drawable.overlay2);
        // Half the red quarter and half the overlay's colour
        assertNear(Color.rgb((255 + Color.red(blue)) / 2, Color.green(blue) / 2, Color.blue(blue) / 2),
                capture.getPixel(capture.getWidth() / 4, capture.getHeight() / 4));
    }
}
