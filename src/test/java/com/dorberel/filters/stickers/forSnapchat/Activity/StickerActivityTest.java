package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    static final int PURPLE = 0xFF8E24AA; // sticker_1
    static final int DELETE = 0xFFD81B60; // sticker_delete
    EditingActivity editor;

    /** The sticker tool with the first sticker picked (the second tapped twice, so unpicked). */
    StickerActivity pickFirst() {
        editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        StickerActivity sticker = AppDriver.openForResult(editor, R.id.iv_Sticker);
        AddStickerActivity picker = AppDriver.openForResult(sticker, R.id.ll_Add_Sticker);
        picker.stickerGrid.performItemClick(null, 0, 0);
        picker.stickerGrid.performItemClick(null, 1, 1);
        picker.stickerGrid.performItemClick(null, 1, 1);
        picker.doneButton.performClick();
        AppDriver.returnResult(picker, sticker);
        assertEquals(1, sticker.stickerContainer.getChildCount());
        return sticker;
    }

    @Test
    public void pickedStickerShowsOnTheCaptureWithoutControls() {
        StickerActivity sticker = pickFirst();
        assertTrue(TextActivityTest.count(AppDriver.draw(sticker.mainLayout), DELETE) > 0);

        sticker.nextButton.performClick();
        AppDriver.returnResult(sticker, editor);
        Bitmap result = EditingActivity.undoStack.get(EditingActivity.undoStack.size() - 1);
        assertTrue(TextActivityTest.count(result, PURPLE) > 1000);
        assertEquals(0, TextActivityTest.count(result, DELETE));
    }

    @Test
    public void deleteControlRemovesTheSticker() {
        StickerActivity sticker = pickFirst();
        sticker.currentSticker.deleteIcon.performClick();
        AppDriver.idle();
        assertEquals(0, sticker.stickerContainer.getChildCount());
        assertEquals(0, TextActivityTest.count(AppDriver.draw(sticker.mainLayout), PURPLE));
    }
}
