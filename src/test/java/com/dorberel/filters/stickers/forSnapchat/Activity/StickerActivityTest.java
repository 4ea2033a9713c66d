/*
 * Tests of the sticker tool. The editor opens the tool, the tool opens a picker, taps in the
 * picker's grid choose stickers, and Done hands them back to the tool. Because
 * AppDriver.lastRequest holds only the latest request, the editor's request for the tool is saved
 * in toolRequest and restored before the tool's result goes back to the editor. Pixels are counted
 * by exact colour to tell the sticker from its delete control in drawn bitmaps. The touch helper
 * sends single motion events, which TextActivityTest also uses.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    /**
     * Both colours are matched exactly by count, so any change to the art's shade breaks the
     * counts.
     */
    static final int PURPLE = 0xFF8E24AA; // sticker_1
    static final int DELETE = 0xFFD81B60; // sticker_delete
    EditingActivity editor;
    /** The editor's request for the sticker tool, to hand the tool's result back to. */
    ShadowActivity.IntentForResult toolRequest;

    /** The sticker tool with the picker's items tapped in this order, then Done. */
    StickerActivity pick(int... items) {
        editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        StickerActivity sticker = AppDriver.openForResult(editor, R.id.iv_Sticker);
        // Saved now, because opening the picker next replaces lastRequest.
        toolRequest = AppDriver.lastRequest;
        AddStickerActivity picker = AppDriver.openForResult(sticker, R.id.ll_Add_Sticker);
        for (int item : items) {
            // Both the position and the id are the item index, and no row view is passed.
            picker.stickerGrid.performItemClick(null, item, item);
        }
        picker.doneButton.performClick();
        // Here lastRequest is the picker's own request, so the result goes to the sticker tool.
        AppDriver.returnResult(picker, sticker);
        return sticker;
    }

    /** The sticker tool with the first sticker picked (the second tapped twice, so unpicked). */
    StickerActivity pickFirst() {
        StickerActivity sticker = pick(0, 1, 1);
        // The second tap on item 1 unpicks it, leaving a single sticker.
        assertEquals(1, sticker.stickerContainer.getChildCount());
        return sticker;
    }

    @Test
    public void pickedStickerShowsOnTheCaptureWithoutControls() {
        StickerActivity sticker = pickFirst();
        // Before Next, the delete control is drawn on the screen.
        assertTrue(TextActivityTest.count(AppDriver.draw(sticker.mainLayout), DELETE) > 0);
        EditingActivityTest.pressAndCancel(sticker.compareView, sticker.compareImage);

        sticker.nextButton.performClick();
        // Restore the editor's request, so the tool's result is received as the answer to it.
        AppDriver.lastRequest = toolRequest;
        AppDriver.returnResult(sticker, editor);
        Bitmap result = EditingActivity.undoStack.get(EditingActivity.undoStack.size() - 1);
        // More than 1000 purple pixels with no delete-coloured ones: the capture holds the sticker
        // but none of its controls.
        assertTrue(TextActivityTest.count(result, PURPLE) > 1000);
        assertEquals(0, TextActivityTest.count(result, DELETE));
    }

    @Test
    public void deleteControlRemovesTheSticker() {
        StickerActivity sticker = pickFirst();
        sticker.currentSticker.deleteIcon.performClick();
        // Idling lets any removal the click posts run before the container is counted.
        AppDriver.idle();
        assertEquals(0, sticker.stickerContainer.getChildCount());
        assertEquals(0, TextActivityTest.count(AppDriver.draw(sticker.mainLayout), PURPLE));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and the coordinates are in the receiving view's own
        // frame.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void stickerMovesScalesTurnsAndShowsControlsOnTap() {
        StickerActivity sticker = pickFirst();
        StickerImageView s = sticker.currentSticker;
        touch(s.mainView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(s.mainView, MotionEvent.ACTION_MOVE, 130, 120);
        touch(s.mainView, MotionEvent.ACTION_UP, 130, 120);
        // The drag from (100, 100) to (130, 120) moves the sticker by exactly (30, 20).
        assertEquals(30, s.getTranslationX(), 0.01);
        assertEquals(20, s.getTranslationY(), 0.01);

        // The handle dragged from 45 degrees off the centre to twice as far at 90 degrees.
        int[] at = new int[2];
        sticker.stickerContainer.getLocationOnScreen(at);
        // The centre in screen coordinates is the container's screen origin, plus the sticker's
        // position, plus half its size.
        float cx = at[0] + s.getX() + s.getWidth() / 2f, cy = at[1] + s.getY() + s.getHeight() / 2f;
        int width = s.getWidth();
        touch(s.scaleIcon, MotionEvent.ACTION_DOWN, cx + 50, cy + 50);
        // The handle starts 70.71 px from the centre, at 45 degrees, and ends 141.42 px away at 90
        // degrees. The ratio of 2 doubles the width, and the 45 degree turn becomes the rotation.
        touch(s.scaleIcon, MotionEvent.ACTION_MOVE, cx, cy + 141.42f);
        AppDriver.idle();
        // A tolerance of 2 px allows for rounding of the new size.
        assertEquals(2 * width, s.getWidth(), 2);
        assertEquals(45, s.getRotation(), 0.5);

        // A touch hides every sticker's controls; the tap then shows the tapped one's.
        touch(s.mainView, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.INVISIBLE, s.deleteIcon.getVisibility());
        touch(s.mainView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, s.deleteIcon.getVisibility());
    }

    @Test
    public void tapOnAnEarlierStickerShowsItsOwnControls() {
        // Two stickers are left. The checks below can only both hold if currentSticker is not the
        // first one.
        StickerActivity sticker = pick(0, 1);
        StickerImageView first = (StickerImageView) sticker.stickerContainer.getChildAt(0);
        touch(first.mainView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first.mainView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, first.deleteIcon.getVisibility());
        assertEquals(View.INVISIBLE, sticker.currentSticker.deleteIcon.getVisibility());
    }
}
