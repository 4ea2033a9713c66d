/*
 * Robolectric tests of EditingActivity: edit imitates a tool by replacing
 * EditingActivity.currentBitmap and calling onActivityResult with RESULT_OK, and click presses
 * undo or redo and checks both that static bitmap and the image view. The tests walk the undo and
 * redo history, check that backing out of a tool records nothing and that a new edit drops undone
 * entries, hold and cancel the compare button, save through Next to a JPEG that the share screen
 * sends on, and make the save fail. pressAndCancel is public so the tool tests reuse it on each
 * tool's compare button.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.ShadowPickedImage;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPickedImage.class)
public class EditingActivityTest {

    /** An edit as a tool makes it: replace currentBitmap, then hand the tool's result back. */
    static Bitmap edit(EditingActivity editor, int requestCode, int color) {
        Bitmap edited = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        edited.eraseColor(color);
        EditingActivity.currentBitmap = edited;
        // No result data is passed; the edit lives in currentBitmap alone.
        editor.onActivityResult(requestCode, Activity.RESULT_OK, null);
        return edited;
    }

    static void click(EditingActivity editor, int id, Bitmap expected) {
        editor.findViewById(id).performClick();
        assertSame(expected, EditingActivity.currentBitmap);
        // Both the static bitmap and what the image view draws must be the expected one.
        assertSame(expected, ((BitmapDrawable) editor.img.getDrawable()).getBitmap());
    }

    @Test
    public void undoAndRedoWalkTheEditsDownToTheCroppedPicture() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        Bitmap base = Glob.editBitmap;
        Bitmap first = edit(editor, 1, Color.CYAN);
        // History is now the cropped picture, first and second.
        Bitmap second = edit(editor, 5, Color.MAGENTA);
        click(editor, R.id.undo, first);
        click(editor, R.id.undo, base);
        // The extra undo stays at the cropped picture, leaving only that one entry.
        click(editor, R.id.undo, base);
        assertEquals(1, EditingActivity.undoStack.size());
        click(editor, R.id.redo, first);
        click(editor, R.id.redo, second);
        // The extra redo stays at second, and all three entries are back.
        click(editor, R.id.redo, second);
        assertEquals(3, EditingActivity.undoStack.size());
    }

    @Test
    public void backingOutOfAToolRecordsNothingAndANewEditDropsTheUndoneOnes() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        Bitmap first = edit(editor, 1, Color.CYAN);
        edit(editor, 5, Color.MAGENTA);
        // After this undo the history holds the cropped picture and first.
        click(editor, R.id.undo, first);
        Activity rotate = AppDriver.openForResult(editor, R.id.iv_Rotate);
        rotate.findViewById(R.id.rotate_Back).performClick();
        AppDriver.returnResult(rotate, editor);
        // Backing out of rotate left the history at two entries.
        assertEquals(2, EditingActivity.undoStack.size());
        Bitmap third = edit(editor, 2, Color.YELLOW);
        // The new edit dropped second, so redo stays on third and undo goes to first.
        click(editor, R.id.redo, third);
        click(editor, R.id.undo, first);
    }

    @Test
    public void compareShowsTheCroppedPictureOnlyWhileHeld() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        edit(editor, 3, Color.CYAN);
        View compare = editor.findViewById(R.id.iv_Compare);
        long now = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, editor.comparImage.getVisibility());
        // While held, compare shows the cropped picture, not the latest edit.
        assertSame(Glob.editBitmap, ((BitmapDrawable) editor.comparImage.getDrawable()).getBitmap());
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // Release hides the original again.
        assertEquals(View.GONE, editor.comparImage.getVisibility());
        pressAndCancel(compare, editor.comparImage);
    }

    /** A press on a compare control that a parent takes over ends with a cancel, not a release. */
    public static void pressAndCancel(View compare, View original) {
        long now = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // GONE, not merely invisible, after the cancel.
        assertEquals(View.GONE, original.getVisibility());
    }

    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // JPEG is lossy, so saved pixels get a wider margin, under 24 per channel.
            assertTrue(Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) < 24);
        }
    }

    @Test
    public void nextSavesTheShownPictureAsJpegAndSaveShareSharesIt() {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        // A 300x200 picture is recorded as the newest edit before Next saves it.
        EditingActivity.currentBitmap = AppDriver.quarters(300, 200);
        editor.onActivityResult(2, Activity.RESULT_OK, null);
        editor.findViewById(R.id.editing_Next).performClick();

        File saved = new File(Glob.savedPath);
        // The file sits in the app's folder at the top of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.folderName), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        // The newest broadcast must ask the media scanner to scan the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Glob.savedPath, scan.getData().getPath());
        Bitmap jpeg = BitmapFactory.decodeFile(Glob.savedPath);
        // The image view fits the picture to the container's width.
        int width = editor.frameLayout.getWidth();
        assertEquals(width, jpeg.getWidth());
        // A 3:2 picture at the container width is two thirds as tall, within 1 for rounding; a 320
        // px width gives 213.3.
        assertEquals(width * 2 / 3, jpeg.getHeight(), 1);
        Bitmap drawn = AppDriver.draw(editor.img);
        // The drawn view is taller than the picture, so samples are offset by half the spare
        // height.
        int top = (drawn.getHeight() - jpeg.getHeight()) / 2;
        // Samples sit 10 px in from each corner of the picture.
        for (int[] p : new int[][]{{10, 10}, {width - 10, 10}, {10, jpeg.getHeight() - 10}, {width - 10, jpeg.getHeight() - 10}}) {
            assertNear(drawn.getPixel(p[0], top + p[1]), jpeg.getPixel(p[0], p[1]));
        }

        SaveShare share = AppDriver.startedBy(editor);
        // The share screen shows the saved picture at the container width.
        assertEquals(width, ((BitmapDrawable) share.savedImage.getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.btn_Share).performClick();
        // Pressing share asks the media scanner for the saved path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(Glob.savedPath));
        // The scanner answers with the file's content uri.
        Uri content = Uri.parse("content://media/external/images/media/7");
        // The test delivers the scanner's answer by calling onScanCompleted itself.
        share.onScanCompleted(Glob.savedPath, content);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the JPEG type and the content uri as
        // its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btn_Home).performClick();
        // Home opens the start screen and closes the share screen.
        assertEquals(StartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
        // A file where the pictures' folder belongs: nothing can be written there.
        new File(Environment.getExternalStorageDirectory(), Glob.folderName).createNewFile();
        editor.findViewById(R.id.editing_Next).performClick();
        // No path is recorded after the failed save.
        assertNull(Glob.savedPath);
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so no share screen opens.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
