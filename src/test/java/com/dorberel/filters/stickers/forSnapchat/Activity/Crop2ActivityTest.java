/*
 * Robolectric tests of the crop screen: the crop helper opens Crop2Activity on a picture through
 * AppDriver, presses the given buttons and then Done, and checks that the crop screen finishes and
 * the editor it starts shows Glob.editBitmap, the same bitmap as EditingActivity.currentBitmap.
 * The tests cover a 4:3 crop, the circle crop, both rotation buttons and a picked file that cannot
 * be read. AppDriver.quarters pictures have red, green, blue and yellow quarters, so corner
 * colours show placement and turning.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.ShadowPickedImage;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPickedImage.class)
public class Crop2ActivityTest {

    /** Opens the crop screen on the picture, presses the buttons, then Done; returns the picture handed on. */
    static Bitmap crop(Bitmap picture, int... buttons) {
        Crop2Activity crop = AppDriver.openCrop(picture);
        for (int button : buttons) {
            crop.findViewById(button).performClick();
        }
        crop.findViewById(R.id.buttonDone).performClick();
        assertTrue(crop.isFinishing());
        // The editor must be the activity the crop screen itself started.
        EditingActivity editor = AppDriver.startedBy(crop);
        assertSame(Glob.editBitmap, EditingActivity.currentBitmap);
        assertSame(Glob.editBitmap, ((BitmapDrawable) editor.img.getDrawable()).getBitmap());
        return Glob.editBitmap;
    }

    static void assertCorners(Bitmap b, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // Samples sit 5 px in from each edge: the last index is width - 1, so width - 6 is 5 from
        // it.
        int r = b.getWidth() - 6, d = b.getHeight() - 6;
        assertEquals(topLeft, b.getPixel(5, 5));
        assertEquals(topRight, b.getPixel(r, 5));
        assertEquals(bottomLeft, b.getPixel(5, d));
        assertEquals(bottomRight, b.getPixel(r, d));
    }

    @Test
    public void pickedPictureIsFittedToScreenWidthCroppedToRatioAndEdited() {
        // 600x400 is fitted to the 320 px wide screen (320x213), then 4:3 takes its centre.
        Bitmap edited = crop(AppDriver.quarters(600, 400), R.id.button4_3);
        // 400 × 320 / 600 = 213.3 gives a height of 213, and 4:3 of that is 213 × 4 / 3 = 284.
        assertEquals(284, edited.getWidth());
        assertEquals(213, edited.getHeight());
        assertCorners(edited, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
    }

    @Test
    public void circleLeavesTheCornersTransparent() {
        Bitmap edited = crop(AppDriver.quarters(300, 300), R.id.buttonCircle);
        // A 300x300 picture is fitted to the 320 px width, giving 320x320.
        assertEquals(320, edited.getWidth());
        assertEquals(320, edited.getHeight());
        // Opposite corners lie outside the circle, while (80, 80) and (240, 240) fall inside it in
        // the red and yellow quarters.
        assertEquals(Color.TRANSPARENT, edited.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, edited.getPixel(319, 319));
        assertEquals(Color.RED, edited.getPixel(80, 80));
        assertEquals(Color.YELLOW, edited.getPixel(240, 240));
    }

    @Test
    public void rotationButtonsTurnThePicture() {
        Bitmap right = crop(AppDriver.quarters(600, 400), R.id.buttonRotateRight, R.id.buttonFitImage);
        // The turned picture is the fitted landscape size with its sides swapped.
        assertEquals(213, right.getWidth());
        assertEquals(320, right.getHeight());
        // A clockwise turn brings blue, from the bottom left, to the top left, and red to the top
        // right.
        assertCorners(right, Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        Bitmap left = crop(AppDriver.quarters(600, 400), R.id.buttonRotateLeft, R.id.buttonFitImage);
        // A counter-clockwise turn brings green, from the top right, to the top left.
        assertCorners(left, Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
    }

    @Test
    public void pictureThatCannotBeReadClosesTheScreenWithAMessage() {
        // The picked file is gone, so loading it fails.
        Glob.imageSource = Glob.gallerySource;
        // The file is never created in the cache folder.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crop2Activity.class);
        intent.putExtra("image_Uri", Uri.fromFile(gone).toString());
        Crop2Activity crop = AppDriver.launch(intent);
        // The screen finishes during launch itself, with no button pressed.
        assertTrue(crop.isFinishing());
        assertEquals("Image Could Not Be Loaded", ShadowToast.getTextOfLatestToast());
    }
}
