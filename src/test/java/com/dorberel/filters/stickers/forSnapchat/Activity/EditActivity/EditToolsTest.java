/*
 * Robolectric tests of the editor's tool screens: open starts an editor on a 200x200 four-colour
 * picture and opens one tool from it, and next presses the tool's Next button and returns its
 * result to that editor, checking the capture became the newest history entry. Colour checks
 * sample points by fraction of the size and allow each channel to differ by less than 12. The
 * tests cover flip and rotation, the RGB, hue, lightness, vibrance and temperature bars, two
 * effects, compare buttons cancelled mid-press, and brighten and darken strokes with erase.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivityTest;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditToolsTest {
    EditingActivity editor;

    <T extends Activity> T open(int button) {
        // The editor field is replaced on each open, so next returns the result to the newest
        // editor.
        editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        return AppDriver.openForResult(editor, button);
    }

    /** Next on the tool, back into the editor: the capture is the newest edit in its history. */
    Bitmap next(Activity tool, int nextId) {
        tool.findViewById(nextId).performClick();
        assertTrue(tool.isFinishing());
        // Read before returnResult, so it is the bitmap the tool left behind on Next.
        Bitmap capture = EditingActivity.currentBitmap;
        AppDriver.returnResult(tool, editor);
        // Two entries: the starting picture and this capture.
        assertEquals(2, EditingActivity.undoStack.size());
        assertSame(capture, EditingActivity.undoStack.get(1));
        assertSame(capture, ((BitmapDrawable) editor.img.getDrawable()).getBitmap());
        return capture;
    }

    /** The colour at a fraction of the picture's width and height. */
    static int at(Bitmap bitmap, float x, float y) {
        // Fractions are cast down to whole pixels; on a 200 px side, 0.25 gives pixel 50.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Shifts 0, 8, 16 and 24 pick the blue, green, red and alpha bytes; the message shows
            // the actual colour in hex.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) < 12);
        }
    }

    @Test
    public void flipAndRotationBarTurnThePicture() {
        RotateActivity rotate = open(R.id.iv_Rotate);
        rotate.findViewById(R.id.lll_H_Flip).performClick();
        Bitmap flipped = next(rotate, R.id.rotate_Next);
        // A horizontal flip swaps the left and right quarters of the top half.
        assertNear(Color.GREEN, at(flipped, 0.25f, 0.25f));
        assertNear(Color.RED, at(flipped, 0.75f, 0.25f));

        rotate = open(R.id.iv_Rotate);
        rotate.findViewById(R.id.lll_Rotate).performClick();
        rotate.rotateSeekBar.setProgress(90);
        Bitmap turned = next(rotate, R.id.rotate_Next);
        // A quarter turn clockwise brings the bottom-left quarter to the top-left
        assertNear(Color.BLUE, at(turned, 0.25f, 0.25f));
        // Red, from the top left, goes to the top right.
        assertNear(Color.RED, at(turned, 0.75f, 0.25f));
    }

    @Test
    public void adjustBarMovesTheColoursAndNextFinishes() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.findViewById(R.id.lll_RGB).performClick();
        // With the red level at 0 the red quarter turns black and the green quarter keeps its
        // colour.
        adjust.redBar.setProgress(0);
        Bitmap capture = next(adjust, R.id.adjust_Next);
        assertNear(Color.BLACK, at(capture, 0.25f, 0.25f));
        assertNear(Color.GREEN, at(capture, 0.75f, 0.25f));
    }

    @Test
    public void hueBarTurnsTheHue() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.hueBar.setProgress(405);
        // Half a turn takes red to a dim cyan
        assertNear(Color.rgb(0, 109, 109), at(AppDriver.draw(adjust.mainFrame), 0.25f, 0.25f));
    }

    @Test
    public void redBarPastTheMiddleMakesRedStronger() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.redBar.setProgress(384);
        Bitmap shown = AppDriver.draw(adjust.mainFrame);
        // Red is already full, so it stays red.
        assertNear(Color.RED, at(shown, 0.25f, 0.25f));
        // The level's 129 past the middle adds to red everywhere
        assertNear(Color.rgb(129, 250, 0), at(shown, 0.75f, 0.25f));
    }

    @Test
    public void lightnessLiftsEveryChannelAndNoVibranceLeavesTheGreyOfTheLuma() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.lightnessBar.setProgress(400);
        // The top of the bar adds 200 to red's channels
        assertNear(Color.rgb(255, 200, 200), at(AppDriver.draw(adjust.mainFrame), 0.25f, 0.25f));
        // With lightness at 200 nothing is added: 0.2999 × 250 ≈ 75 is the whole expected grey.
        adjust.lightnessBar.setProgress(200);
        adjust.vibranceBar.setProgress(0);
        // Red's luma, 0.2999 of 255 after the glow stage's 250/255, in every channel
        assertNear(Color.rgb(75, 75, 75), at(AppDriver.draw(adjust.mainFrame), 0.25f, 0.25f));
    }

    @Test
    public void adjustBackFinishesWithoutANewEditor() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.findViewById(R.id.adjust_Back).performClick();
        assertTrue(adjust.isFinishing());
        // Every started intent is drained; none may name the editor.
        for (Intent started; (started = shadowOf(adjust).getNextStartedActivity()) != null; ) {
            assertNotEquals(EditingActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void temperatureBarEndsLookUpTheTableEnds() {
        AdjustActivity adjust = open(R.id.iv_Adjust);
        adjust.temperatureBar.setProgress(0);
        // The bar's two ends map to the table's first and last entries, indexes 0 and 36.
        assertEquals(0, adjust.temperatureIndex);
        // Coolest entry (161, 183, 255) scales yellow's red and green
        assertNear(Color.rgb(161, 183, 0), at(AppDriver.draw(adjust.mainFrame), 0.75f, 0.75f));
        adjust.temperatureBar.setProgress(100);
        assertEquals(36, adjust.temperatureIndex);
        // Warmest entry (255, 161, 72)
        assertNear(Color.rgb(255, 161, 0), at(AppDriver.draw(adjust.mainFrame), 0.75f, 0.75f));
        // The blue quarter at the bottom left keeps only the warm entry's blue, 72.
        assertNear(Color.rgb(0, 0, 72), at(AppDriver.draw(adjust.mainFrame), 0.25f, 0.75f));
    }

    @Test
    public void twoEffectsGiveDifferentCaptures() {
        EffectActivity effect = open(R.id.iv_Effact);
        AppDriver.tapItem(effect.effectList, 1);
        int grey = at(AppDriver.draw(effect.mainLayout), 0.25f, 0.25f);
        // Equal red and green show the first effect makes the red quarter grey.
        assertEquals(Color.red(grey), Color.green(grey));
        AppDriver.tapItem(effect.effectList, 2);
        int muted = at(next(effect, R.id.effact_Next), 0.25f, 0.25f);
        assertNotEquals(grey, muted);
        // The second effect's capture keeps red well above green, unlike the grey.
        assertTrue(Color.red(muted) > Color.green(muted) + 40);
    }

    /** Press on the tool's compare button, then the press is cancelled: the original hides again. */
    private void cancelCompare(int button, int compareId, int imageId) {
        Activity tool = open(button);
        // A fresh editor and tool are opened for each button set.
        EditingActivityTest.pressAndCancel(tool.findViewById(compareId), tool.findViewById(imageId));
    }

    @Test
    public void aCancelledCompareHidesTheOriginal() {
        cancelCompare(R.id.iv_Brighten, R.id.brighten_iv_Compare, R.id.brighten_iv_CompareImage);
        cancelCompare(R.id.iv_Darken, R.id.darken_iv_Compare, R.id.darken_iv_CompareImage);
        cancelCompare(R.id.iv_Adjust, R.id.adjust_iv_Compare, R.id.adjust_iv_CompareImage);
        cancelCompare(R.id.iv_Effact, R.id.effact_iv_Compare, R.id.effact_iv_CompareImage);
        cancelCompare(R.id.iv_Rotate, R.id.rotate_iv_Compare, R.id.rotate_iv_CompareImage);
    }

    static void stroke(View view, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down 10 px from the left edge, one move at the middle, up 10 px from the right edge, all
        // on row y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
    }

    static int sum(int color) {
        // Brightening raises this sum and darkening lowers it.
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    /**
     * Brush on two rows, erase the second: only the first row differs on the capture. Gives the
     * first row's colour before and after.
     */
    int[] paint(int button, int viewId, int eraseId, int nextId) {
        Activity tool = open(button);
        View view = tool.findViewById(viewId);
        // Drawn before any stroke, as the reference for every later check.
        Bitmap before = AppDriver.draw(view);
        stroke(view, view.getHeight() / 4f);
        stroke(view, view.getHeight() * 3 / 4f);
        tool.findViewById(eraseId).performClick();
        // The second row is stroked again in erase mode to take back the first stroke there.
        stroke(view, view.getHeight() * 3 / 4f);
        Bitmap capture = next(tool, nextId);
        // The erased row and the untouched centre must match the picture before the strokes.
        assertEquals(at(before, 0.25f, 0.75f), at(capture, 0.25f, 0.75f));
        assertEquals(at(before, 0.5f, 0.5f), at(capture, 0.5f, 0.5f));
        return new int[] {sum(at(before, 0.25f, 0.25f)), sum(at(capture, 0.25f, 0.25f))};
    }

    @Test
    public void brightenAndDarkenStrokesChangeWhereTheyRanAndEraseTakesThemBack() {
        int[] lit = paint(R.id.iv_Brighten, R.id.brighten_Imageview, R.id.brighten_ll_Erase, R.id.brighten_Next);
        // The summed channels must rise by more than 100 where the brighten stroke ran, and fall
        // by more than 100 for darken.
        assertTrue(lit[1] > lit[0] + 100);
        int[] dark = paint(R.id.iv_Darken, R.id.darken_Imageview, R.id.darken_ll_Erase, R.id.darken_Next);
        assertTrue(dark[1] < dark[0] - 100);
    }
}
