package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.ShadowWallpaper;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.ScanCompletedListener;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Writes a JPEG of the given width and 100 px high into the app's folder and sets its modified
     * time. It returns the absolute path, which is the form the list is compared in.
     */
    static String save(String name, int width, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.folderName);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppDriver.quarters(width, 100).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream has closed, so no later write can move the time.
        file.setLastModified(modified);
        return file.getAbsolutePath();
    }

    static MyCreation open() {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MyCreation.class));
    }

    static void clickRow(MyCreation album, int row, int button) {
        album.listView.getChildAt(row).findViewById(button).performClick();
        AppDriver.idle();
    }

    @Test
    public void listsSavedPicturesNewestFirstAndRowsShareSetAsAndDelete() throws Exception {
        // Written out of order so the list has to sort them. The widths differ so Set As can be
        // traced to one file.
        String old = save("20240101_100000.jpeg", 100, 1000000L);
        String newest = save("20240103_100000.jpeg", 120, 3000000L);
        String middle = save("20240102_100000.jpg", 140, 2000000L);
        // Newest of all but not a picture, so it must stay out of the list.
        save("notes.txt", 10, 4000000L);
        MyCreation album = open();
        assertEquals(Arrays.asList(newest, middle, old), album.paths);
        assertEquals(3, album.listView.getChildCount());
        assertFalse(album.emptyText.isShown());

        clickRow(album, 0, R.id.imgShare);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newest));
        Uri content = Uri.parse("content://media/external/images/media/3");
        // The media scanner's callback is invoked by hand with a made-up content URI, which the
        // share intent must then carry.
        new ScanCompletedListener(album.adapter, "20240103_100000.jpeg").onScanCompleted(newest, content);
        // The started intent wraps the send intent, as a chooser does.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));

        clickRow(album, 1, R.id.imgSetAs);
        // Row 1 is the 140 px wide file, so the wallpaper got that picture.
        assertEquals(140, ShadowWallpaper.bitmap.getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());

        // Deleting updates both the paths and the rows in place, without reopening the screen.
        clickRow(album, 0, R.id.imgDelete);
        assertFalse(new File(newest).exists());
        assertEquals(Arrays.asList(middle, old), album.paths);
        assertEquals(2, album.listView.getChildCount());
    }

    @Test
    public void saysSoWhenNothingIsSavedAndAfterTheLastDelete() throws Exception {
        MyCreation empty = open();
        assertTrue(empty.emptyText.isShown());
        assertEquals(0, empty.listView.getCount());

        String only = save("20240101_100000.jpeg", 100, 1000000L);
        MyCreation album = open();
        assertFalse(album.emptyText.isShown());
        clickRow(album, 0, R.id.imgDelete);
        assertFalse(new File(only).exists());
        assertTrue(album.emptyText.isShown());
    }

    @Test
    public void setAsOnAFileThatIsNotAPictureLeavesTheWallpaperAndSaysSo() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.folderName);
        dir.mkdirs();
        // Named as a picture but not decodable.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "20240101_100000.jpg"))) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        Bitmap shown = AppDriver.quarters(10, 10);
        // Preset so that an untouched wallpaper can be proved by identity.
        ShadowWallpaper.bitmap = shown;
        MyCreation album = open();
        clickRow(album, 0, R.id.imgSetAs);
        assertSame(shown, ShadowWallpaper.bitmap);
        assertEquals("Wallpaper Not Set", ShadowToast.getTextOfLatestToast());
    }
}
