/*
 * Robolectric tests of the text tool. open brings up the editor on a quarters picture, then the
 * text tool and its Add Text dialog. type enters words and presses the dialog's done icon;
 * finalDoneIcon adds the text as a sticker, and Next returns the capture to the editor. count
 * tallies exact-colour pixels, which StickerActivityTest also uses. findEdit finds an EditText
 * inside a dialog's views. changed redraws the static previewText and asserts it differs from the
 * last drawing, so each style step is chained to the one before.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    /**
     * Kept so the text tool's result can be handed back to it.
     */
    EditingActivity editor;

    /** The text tool opened from the editor, with its Add Text dialog up. */
    TextActivity open() {
        editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        TextActivity text = AppDriver.openForResult(editor, R.id.iv_Text);
        text.findViewById(R.id.ll_Add_Text).performClick();
        // Idling lets the dialog show and lay out before its views are used.
        AppDriver.idle();
        return text;
    }

    static void type(TextActivity text, String words) {
        text.textInput.setText(words);
        text.doneIcon.performClick();
        AppDriver.idle();
    }

    /**
     * Only exact ARGB matches count, so 0xFFFFFFFE is not counted as white.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }

    static EditText findEdit(View view) {
        // The search is depth-first in child order, returning the first EditText found, or null if
        // there is none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void typedTextBecomesStickerOnTheCapture() {
        TextActivity text = open();
        type(text, "Hello");
        text.finalDoneIcon.performClick();
        AppDriver.idle();
        // A non-empty text closes the dialog and adds exactly one sticker.
        assertFalse(text.dialog.isShowing());
        assertEquals(1, text.stickerContainer.getChildCount());

        text.nextIcon.performClick();
        // Only the dialog opened since open(), so lastRequest is still the editor's request for
        // this tool.
        AppDriver.returnResult(text, editor);
        Bitmap result = EditingActivity.undoStack.get(EditingActivity.undoStack.size() - 1);
        // The newest history entry is the bitmap the editor now holds.
        assertEquals(EditingActivity.currentBitmap, result);
        // The picture has no white: the white text is the sticker.
        assertTrue(count(result, Color.WHITE) > 20);
    }

    @Test
    public void tapOnAnEarlierTextShowsItsOwnControls() {
        TextActivity text = open();
        type(text, "One");
        text.finalDoneIcon.performClick();
        text.findViewById(R.id.ll_Add_Text).performClick();
        AppDriver.idle();
        type(text, "Two");
        text.finalDoneIcon.performClick();
        AppDriver.idle();
        StickerImageView first = (StickerImageView) text.stickerContainer.getChildAt(0);
        // A tap at (10, 10) inside the first text's sticker, after the second text became current.
        StickerActivityTest.touch(first.mainView, MotionEvent.ACTION_DOWN, 10, 10);
        StickerActivityTest.touch(first.mainView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, first.deleteIcon.getVisibility());
        assertEquals(View.INVISIBLE, text.currentSticker.deleteIcon.getVisibility());
        // Pressing and cancelling compare works with two stickers in place.
        EditingActivityTest.pressAndCancel(text.compareIcon, text.compareImage);
    }

    @Test
    public void emptyTextIsRefused() {
        TextActivity text = open();
        type(text, "");
        // Empty input sets an error on the field and keeps the text card showing.
        assertNotNull(text.textInput.getError());
        assertEquals(View.VISIBLE, text.textCard.getVisibility());
        text.finalDoneIcon.performClick();
        // Final done with nothing typed keeps the dialog open and adds no sticker.
        assertTrue(text.dialog.isShowing());
        assertEquals(0, text.stickerContainer.getChildCount());
    }

    @Test
    public void eachStyleChangesThePreview() {
        TextActivity text = open();
        type(text, "Style");
        // The baseline drawing that the first style change is compared against.
        Bitmap last = AppDriver.draw(TextActivity.previewText);

        text.sizeSeekBar.setProgress(40);
        last = changed(last);
        text.fontGrid.performItemClick(null, 1, 1);
        last = changed(last);
        text.gradientButton.performClick();
        last = changed(last);

        // A colour typed into the picker shows even over the gradient.
        text.colorIcon.performClick();
        // The colour picker is the latest dialog; its hex input is found inside its decor view.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // "#FF00FF" is the same ARGB value as Color.MAGENTA, which the count below looks for.
        findEdit(picker.getWindow().getDecorView()).setText("#FF00FF");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.MAGENTA, text.pickerColor);
        last = changed(last);
        assertTrue(count(last, Color.MAGENTA) > 0);

        text.embossRadioGroup.check(R.id.rb_emboss);
        last = changed(last);
        text.blurRadioGroup.check(R.id.rb_outer);
        // The last drawing is not kept, since no step follows.
        changed(last);
    }

    /** The preview drawn now, after checking it differs from the last drawing. */
    static Bitmap changed(Bitmap last) {
        AppDriver.idle();
        Bitmap now = AppDriver.draw(TextActivity.previewText);
        // sameAs compares size, config and every pixel, so any visible change passes.
        assertFalse(now.sameAs(last));
        return now;
    }

    @Test
    public void micResultBecomesTheText() {
        TextActivity text = open();
        text.micIcon.performClick();
        Intent asked = shadowOf(text).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello there", "yellow chair")));
        shadowOf(text).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals("hello there", TextActivity.previewText.getText().toString());
    }
}
