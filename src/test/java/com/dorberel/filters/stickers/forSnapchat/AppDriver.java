package com.dorberel.filters.stickers.forSnapchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorberel.filters.stickers.forSnapchat.Activity.Crop2Activity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditingActivity;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Drives the app the way a person would: opens the screens the app itself starts, and hands
 * results back to the screen that asked for them.
 */
public class AppDriver {

    /** The intent of the last screen opened for a result, to hand its result back. */
    public static ShadowActivity.IntentForResult lastRequest;

    /** Runs what is due, with one frame, so the screens lay out and draw. */
    public static void idle() {
        idleFor(ShadowChoreographer.getFrameDelay().toMillis());
    }

    /**
     * Runs every task due within the given time on the main looper, moving the clock; with the
     * choreographer paused, this is also the only way frames come.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds, shows and lays out the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // Frames come only as the clock moves: animations that run for ever (the start
            // screen's slideshow, a list's scroll) would otherwise keep moving it themselves.
            ShadowChoreographer.setPaused(true);
            // The intent must name its class: an implicit intent has no component, so
            // getComponent() is null here and this throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and on to visible, so its
            // views exist before the first idle.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets work posted during start-up, and the first frame, run before the caller reads
            // any view.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last (with startActivity). */
    public static <T extends Activity> T startedBy(Activity from) {
        // Takes the newest started intent off Robolectric's list, so each start is handed out only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started by " + from.getClass().getSimpleName());
        }
        return launch(intent);
    }

    /** The screen that the given one started last for a result (with startActivityForResult). */
    public static <T extends Activity> T startedForResultBy(Activity from) {
        // Kept so returnResult can answer this very request, with its intent and request code.
        lastRequest = shadowOf(from).getNextStartedActivityForResult();
        if (lastRequest == null) {
            throw new AssertionError("no screen was started for a result by " + from.getClass().getSimpleName());
        }
        return launch(lastRequest.intent);
    }

    /** Clicks the view and returns the screen the click opened for a result. */
    public static <T extends Activity> T openForResult(Activity from, int viewId) {
        // The click's posted work must run before the started intent is looked for.
        from.findViewById(viewId).performClick();
        idle();
        return startedForResultBy(from);
    }

    /** Hands the finished screen's result back to the screen that opened it for a result. */
    public static void returnResult(Activity finished, Activity opener) {
        ShadowActivity shadow = shadowOf(finished);
        // Needs startedForResultBy or openForResult first, or lastRequest is null; only the latest
        // request is kept, so with two open the result goes to the later one.
        shadowOf(opener).receiveResult(lastRequest.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** A picture of four coloured quarters, so crops, turns and flips show in its pixels. */
    public static Bitmap quarters(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        canvas.clipRect(width / 2, 0, width, height / 2);
        canvas.drawColor(Color.GREEN);
        // A fresh canvas for each quarter, because a clip only narrows; on 200x100, red is 0..100
        // by 0..50, green 100..200 by 0..50, blue below red, yellow below green.
        canvas = new Canvas(bitmap);
        canvas.clipRect(0, height / 2, width / 2, height);
        canvas.drawColor(Color.BLUE);
        canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, height / 2, width, height);
        canvas.drawColor(Color.YELLOW);
        return bitmap;
    }

    /** Writes the picture as a PNG file, as a gallery would hold it. */
    public static File pictureFile(Bitmap picture, String name) {
        // The same name overwrites the earlier file in the cache folder.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps every pixel exactly, so colours read back unchanged; the quality of 100 is
            // ignored for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The crop screen as the start screen opens it for a picture picked in the gallery. */
    public static Crop2Activity openCrop(Bitmap picture) {
        // Static and read by the crop screen, so it is set before that screen starts.
        Glob.imageSource = Glob.gallerySource;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crop2Activity.class);
        // The crop screen reads the uri as a string under "image_Uri".
        intent.putExtra("image_Uri", Uri.fromFile(pictureFile(picture, "picked.png")).toString());
        return launch(intent);
    }

    /** The editor as the crop screen's Done opens it, with the picture cropped to a square. */
    public static EditingActivity openEditor(Bitmap picture) {
        Crop2Activity crop = openCrop(picture);
        // Done starts the editor with startActivity, which startedBy then picks up.
        crop.findViewById(R.id.buttonDone).performClick();
        return startedBy(crop);
    }

    /** A finger tap on the shown row of the list that holds the given position. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        // getChildAt counts from the first shown row, so the position must be on screen, or row is
        // null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down and up 50 ms apart at the row's centre, in the list's own coordinates.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A list that scrolls the tapped row into view re-posts itself until its time is up.
        idleFor(1000);
    }

    /** What the view shows, drawn as the screen would draw it. */
    public static Bitmap draw(View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
