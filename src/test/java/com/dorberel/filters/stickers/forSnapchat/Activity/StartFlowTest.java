/*
 * Robolectric tests of the launch path: the splash screen with or without an ad, the start
 * screen's slideshow, the gallery pick into the crop screen, the album and camera buttons, and how
 * StartActivity answers permission results. launchApp goes through the launcher intent, and
 * openStart opens the start screen directly. opened consumes started intents, so calling it again
 * proves whether a second screen was opened. prompt sets whether the platform would still show a
 * rationale for read and camera. AdRequest.testFill is static, so noFill resets it after each test
 * to keep a filled ad from leaking into later tests.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.Cameradata.CameraActivity;
import com.dorberel.filters.stickers.forSnapchat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Short names for the three permissions used in the requests and results below.
     */
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String CAMERA = Manifest.permission.CAMERA;

    @After
    public void noFill() {
        AdRequest.testFill = false;
    }

    static DCSplash launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the activity the manifest marks as the entry point; the cast
        // to DCSplash fails if that changes.
        return AppDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The next screen started, passing over the system's permission prompts. */
    static String opened(Activity from) {
        // Each call takes intents off the queue in order, so a later call sees only screens
        // started after the earlier one.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    static StartActivity openStart() {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    @Test
    public void launcherOpensStartScreenAtTimeoutWhenNoAdFills() {
        DCSplash splash = launchApp();
        // At 5900 ms nothing has started; 100 ms later the start screen has. The timeout therefore
        // falls between 5900 and 6000 ms.
        AppDriver.idleFor(5900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppDriver.idleFor(100);
        StartActivity start = AppDriver.startedBy(splash);
        assertTrue(splash.isFinishing());
        // startedBy already took the start screen's intent, so null here means no other screen was
        // opened.
        assertNull(opened(splash));
        assertTrue(start.findViewById(R.id.btnstart).isShown());
    }

    @Test
    public void splashShowsFilledAdAndOpensStartScreenOnceItCloses() {
        AdRequest.testFill = true;
        DCSplash splash = launchApp();
        // With an ad filling, 6000 ms brings the ad dialog instead of the start screen.
        AppDriver.idleFor(6000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(opened(splash));
        ad.dismiss();
        AppDriver.idle();
        // Only the ad's dismissal leads on to the start screen, and the next call proves it opened
        // once.
        assertEquals(StartActivity.class.getName(), opened(splash));
        assertNull(opened(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void slideshowTurnsAndAGalleryPickOpensTheCropScreenOnIt() {
        // With read already granted, the start button goes straight to the gallery instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        StartActivity start = openStart();
        // After 4900 ms the slideshow has moved from its first image to img2.
        AppDriver.idleFor(4900);
        assertEquals(R.drawable.img2, shadowOf(start.mainImage.getDrawable()).getCreatedFromResId());

        start.findViewById(R.id.btnstart).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = AppDriver.pictureFile(AppDriver.quarters(200, 100), "gallery.png");
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Crop2Activity crop = AppDriver.startedBy(start);
        // Fitted to the 320 px screen width, the 2:1 picture is what the crop screen shows
        assertEquals(320, Crop2Activity.sourceBitmap.getWidth());
        assertEquals(160, Crop2Activity.sourceBitmap.getHeight());
        // (300, 10) lies right of the 160 px midline and above the 80 px one, so it falls in the
        // green top-right quarter.
        assertEquals(Color.GREEN, Crop2Activity.sourceBitmap.getPixel(300, 10));
        // The crop view shows the very bitmap object the static field holds.
        assertSame(Crop2Activity.sourceBitmap, ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap());
    }

    @Test
    public void slideshowStopsWithTheScreen() {
        // Frames come only as the clock moves, so the slideshow cannot advance on its own.
        ShadowChoreographer.setPaused(true);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The screen goes through pause, stop and destroy; 10 s of idling then leaves the index at
        // 0, so no slideshow step runs after destruction.
        start.pause().stop().destroy();
        AppDriver.idleFor(10000);
        assertEquals(0, start.get().imageIndex);
    }

    @Test
    public void albumButtonOpensMyCreationOnceReadIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        StartActivity start = openStart();
        start.findViewById(R.id.btnAlbum).performClick();
        assertTrue(AppDriver.startedBy(start) instanceof MyCreation);
    }

    /** Whether the platform still shows a prompt for read and camera, or they are denied for good. */
    static void prompt(Activity screen, boolean shown) {
        // The package manager's shadow answers the rationale question that decides between asking
        // again and giving up.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(READ, shown);
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, shown);
    }

    @Test
    public void singlePermissionAnswersOpenTheScreenOrAskAgain() {
        StartActivity start = openStart();
        // Request codes 1, 3 and 5 belong to the gallery pick, the album and the camera, as the
        // screens they open show; 0 is PERMISSION_GRANTED.
        start.onRequestPermissionsResult(1, new String[]{READ}, new int[]{0});
        assertEquals(Intent.ACTION_PICK, shadowOf(start).getNextStartedActivityForResult().intent.getAction());
        start.onRequestPermissionsResult(3, new String[]{READ}, new int[]{0});
        assertEquals(MyCreation.class.getName(), opened(start));
        start.onRequestPermissionsResult(5, new String[]{CAMERA}, new int[]{0});
        assertEquals(CameraActivity.class.getName(), opened(start));
        assertNull(opened(start));
        // Each on a fresh screen. A denial for good (no prompt left to show) asks nothing more.
        for (int code : new int[]{1, 3, 5}) {
            start = openStart();
            prompt(start, false);
            // -1 is PERMISSION_DENIED; with no rationale to show, no new request is made.
            start.onRequestPermissionsResult(code, new String[]{READ}, new int[]{-1});
            assertNull(shadowOf(start).getLastRequestedPermission());
            prompt(start, true);
            start.onRequestPermissionsResult(code, new String[]{READ}, new int[]{-1});
            // With a rationale to show, the screen asks again under the same request code.
            assertEquals(code, shadowOf(start).getLastRequestedPermission().requestCode);
            // The platform answers a second request at once, with nothing, while one is open.
            start.onRequestPermissionsResult(code, new String[]{READ}, new int[]{-1});
            // However the denials fall, none of them opens a screen.
            assertNull(opened(start));
        }
    }

    @Test
    public void cameraPermissionsAnswerOpensCameraOrExplainsOrPointsToSettings() {
        StartActivity start = openStart();
        start.findViewById(R.id.btncamera).performClick();
        // The camera button asks under code 6, for camera, read and write together.
        assertEquals(6, shadowOf(start).getLastRequestedPermission().requestCode);

        start.onRequestPermissionsResult(6, new String[]{CAMERA, READ, WRITE}, new int[]{0, 0, 0});
        // With all three granted, the camera screen opens.
        assertEquals(CameraActivity.class.getName(), opened(start));

        // Camera granted but storage refused: the reason is explained and OK asks again.
        start.onRequestPermissionsResult(6, new String[]{CAMERA, READ, WRITE}, new int[]{0, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        ShadowActivity.PermissionsRequest before = shadowOf(start).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the OK click posts run before the request is checked.
        AppDriver.idle();
        // A different request object proves a new request was made, rather than the earlier one
        // still standing.
        assertNotSame(before, shadowOf(start).getLastRequestedPermission());
        assertEquals(6, shadowOf(start).getLastRequestedPermission().requestCode);

        // All refused and nothing to explain: the user is sent to the settings.
        start.onRequestPermissionsResult(6, new String[]{CAMERA, READ, WRITE}, new int[]{-1, -1, -1});
        // Refusal of everything with no rationale ends in a toast; the start screen opens nothing
        // and stays open.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(opened(start));
        assertFalse(start.isFinishing());
    }
}
