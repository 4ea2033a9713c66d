/*
 * A home screen that runs a timed slideshow of five drawables and offers three actions: pick a
 * gallery image, open the saved-creations screen, or open the camera. On API 23 and above, each
 * action checks runtime permissions first. When a permission is missing, the action asks for it
 * under request code 1, 3 or 6, and onRequestPermissionsResult resumes that action once the
 * permission is granted, or asks again while a rationale is due. A picked image comes back through
 * onActivityResult with code 2. Its URI is kept in a static field and passed as a string extra to
 * Crop2Activity. The slideshow Handler is cleared in onDestroy.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorberel.filters.stickers.forSnapchat.Cameradata.CameraActivity;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;
import com.dorberel.filters.stickers.forSnapchat.bhavik.Adapter.WithBannerPagerAdapter;
import com.dorberel.filters.stickers.forSnapchat.bhavik.UrilsV4.FragmentPagerItems;
import com.dorberel.filters.stickers.forSnapchat.bm.Back;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate; being static, it can be reached through the class
     * without a reference to the screen.
     */
    public static AppCompatActivity activeInstance = null;
    public ImageView btncapture;
    public ImageView btnstart;
    public ImageView btnalbum;
    /**
     * URI of the last image picked from the gallery, stored in onActivityResult just before the
     * crop screen is started.
     */
    public static Uri image_selectUri;
    public ImageView mainImage;
    /**
     * Animation last started on mainImage; onCreate loads scale_up into it, and each slideshow
     * tick replaces it.
     */
    public static Animation currentAnimation = null;
    public Button btngallery;
    public ViewPager pager;
    public CardView cardView;
    public CardView cardView_trending;
    public RecyclerView recyclerView_allapps;
    public RecyclerView recyclerViewTrendingAllApps;

    /**
     * Picks the next tick's animation: true loads scale_up, false loads scale_down, and each tick
     * flips the value.
     */
    public boolean whichAnimation = true;

    /**
     * Holds five slides. The slideshow wraps its index after 4 to match this length, and onCreate
     * also passes this array to the pager adapter.
     */
    public int[] imageIDArray = new int[]{
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5
    };

    /**
     * Index of the slide last set. It starts at 0, so the ticks show indices 1, 2, 3, 4, 0, 1 and
     * so on.
     */
    public int imageIndex = 0;
    /**
     * Created while the activity is constructed, so it uses that thread's Looper, and the posted
     * runnables run on the UI thread where they may touch views.
     */
    public Handler slideHandler = new Handler();

    /**
     * Static entry point used by the rationale dialog's OK button. It returns true only when all
     * three permissions are already granted; otherwise it starts a request with code 6 and returns
     * false.
     */
    public static boolean requestPermissionsFor(StartActivity activity) {
        return activity.checkAndRequestPermissions();
    }

    // Cycles the main image every 4.9 s, alternating scale-up and scale-down animations
    public void showImageRunnable() {
        slideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The self-reschedule sits inside the try, so an exception thrown earlier in the
                // tick is printed and the chain of ticks stops there.
                try {
                    // Wraps from the last slide back to the first; the bound 4 is the last index
                    // of imageIDArray.
                    if (imageIndex < 4) {
                        imageIndex++;
                    } else {
                        imageIndex = 0;
                    }

                    mainImage.setImageResource(imageIDArray[imageIndex]);

                    if (whichAnimation) {
                        StartActivity.currentAnimation = AnimationUtils.loadAnimation(StartActivity.this, R.anim.scale_up);
                        whichAnimation = false;
                    } else {
                        whichAnimation = true;
                        StartActivity.currentAnimation = AnimationUtils.loadAnimation(StartActivity.this, R.anim.scale_down);
                    }

                    // The callbacks are empty; the next slide comes from the posted 4900 ms delay,
                    // not from the end of the animation.
                    StartActivity.currentAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mainImage.startAnimation(StartActivity.currentAnimation);
                    // Reschedules itself on every tick so the slideshow keeps running until
                    // onDestroy removes it; each call posts a new 4900 ms delay.
                    showImageRunnable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 4900);
    }

    /**
     * Checks camera, read storage and write storage, and requests only those not yet granted, in
     * that order, under code 6. For example, if only write storage is missing, a one-item array is
     * requested and false is returned; the answer then arrives in onRequestPermissionsResult case
     * 6.
     */
    public final boolean checkAndRequestPermissions() {

        int result0 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (result0 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }



        if (!listPermissionsNeeded.isEmpty()) {
            // The request is asynchronous, so false tells the caller not to go ahead now.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 6);
            return false;
        }

        return true;
    }

    /**
     * Both buttons of the rationale dialog share this listener, so it tells them apart by the
     * which argument.
     */
    class PermissionRationaleListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Only "OK" asks again; "Cancel" does nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                StartActivity.requestPermissionsFor(StartActivity.this);
            }
        }
    }

    /**
     * The same listener is attached to both buttons, so that listener has to check which button
     * was pressed.
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", onClickListener)
                .create()
                .show();
    }

    public final void openCamera() {
        startActivity(new Intent(this, CameraActivity.class));
    }

    /**
     * The chosen image comes back through onActivityResult under request code 2.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    public final void openMyCreation() {
        startActivity(new Intent(this, MyCreation.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with code 2 goes on; a cancelled pick leaves image_selectUri as
        // it was.
        if (resultCode == RESULT_OK && requestCode == 2) {

            image_selectUri = data.getData();

            Intent intent = new Intent(StartActivity.this, Crop2Activity.class);
            // The URI travels in its string form under the key "image_Uri", so the receiving
            // screen has to parse it back.
            intent.putExtra("image_Uri", image_selectUri.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key starts the Back screen instead of finishing this
        // activity.
        startActivity(new Intent(this, Back.class));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Below API 23 there are no runtime permissions, so each action runs at once; from API 23
        // on, the permission is checked first.
        switch (v.getId()) {
            case R.id.btnstart:
                // The source is set before the permission check, so it is already in place whether
                // the pick happens now or later from the permission callback.
                Glob.imageSource = Glob.gallerySource;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickImageFromGallery();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                    MyConstant.registerClick(getApplicationContext());
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 1 ties the answer to the gallery pick in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    MyConstant.registerClick(getApplicationContext());
                } else {
                    pickImageFromGallery();
                    MyConstant.registerClick(getApplicationContext());
                }
                return;
            case R.id.btnAlbum:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openMyCreation();
                    MyConstant.registerClick(getApplicationContext());
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openMyCreation();
                    MyConstant.registerClick(getApplicationContext());
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 3 ties the answer to opening the saved-creations screen.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    return;
                } else {
                    MyConstant.registerClick(getApplicationContext());
                }
                return;
            case R.id.btncamera:
                Glob.imageSource = Glob.cameraSource;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openCamera();
                } else if (checkAndRequestPermissions()) {
                    openCamera();
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activeInstance = this;

        mainImage = findViewById(R.id.mainImage);
        btngallery = findViewById(R.id.gallery);
        pager = findViewById(R.id.viewPager);
        // The pager shows the same drawables as the slideshow.
        pager.setAdapter(new WithBannerPagerAdapter(this, imageIDArray));

        cardView = findViewById(R.id.card_view);
        cardView_trending = findViewById(R.id.card_view_trending);
        recyclerView_allapps = findViewById(R.id.AllApps_recycler_view);
        recyclerViewTrendingAllApps = findViewById(R.id.TrendingAllApps_recycler_view);

        new FragmentPagerItems(this);

        // The first tick fires 4900 ms from now; until then mainImage plays the scale_up animation
        // started below.
        showImageRunnable();

        // This runs before any tick. Since whichAnimation starts true, the first tick loads
        // scale_up again, and the second tick loads scale_down.
        currentAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        mainImage.startAnimation(currentAnimation);


        btnstart = findViewById(R.id.btnstart);
        btnstart.setOnClickListener(this);

        btnalbum = findViewById(R.id.btnAlbum);
        btnalbum.setOnClickListener(this);

        btncapture = findViewById(R.id.btncamera);
        btncapture.setOnClickListener(this);
        // The result is ignored; where the MIUI class is absent, the call only prints a stack
        // trace and returns false.
        setStatusBarDarkMode(this,true);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("StartActivity", "Permission callback called-------");
        // An empty answer means the request was interrupted, for example by a second request made
        // while one is open, and nothing is done; asking again would be answered the same way.
        if (grantResults.length == 0) {
            return;
        }

        // Request codes: 1 is the gallery pick and 3 the saved-creations screen, both for read
        // storage; 5 is the camera alone; 6 is the set from checkAndRequestPermissions.
        switch (requestCode) {
            case 1:
                // Only the first result is read because codes 1, 3 and 5 each request a single
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)

                {


                    pickImageFromGallery();
                    return;
                }

                // Asks again only on API 23 and above, while read storage is still missing and a
                // rationale is due.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                        (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // A denial asks again straight away under the same code, so the prompt repeats
                    // until granted or denied for good; a denial for good is answered at once
                    // without a prompt, so asking again then would never end.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
                return;


            // Same pattern as code 1, but a grant opens the saved-creations screen.
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMyCreation();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                }
                return;

            // Same pattern for the camera permission alone; a grant opens the camera.
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
                    }
                }
                return;
            case 6:
                // Permissions not included in the request keep the default PERMISSION_GRANTED,
                // because checkAndRequestPermissions asks only for the ones still missing.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    // Pairs each requested name with its result by index, overwriting the
                    // defaults. For example, a request of [CAMERA, WRITE] with results [GRANTED,
                    // DENIED] leaves write denied and the other two granted.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // The camera opens only when all three map entries are granted.
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("StartActivity", "sms & location services permission granted");
                        openCamera();
                    } else {
                        Log.d("StartActivity", "Some permissions are not granted ask again ");

                        // The dialog shows when a rationale is due for either storage permission
                        // or when the camera entry is granted; in any other case a long toast
                        // points to the system settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // OK in this dialog calls requestPermissionsFor, which runs
                            // checkAndRequestPermissions again, so the answer returns here under
                            // code 6.
                            showPermissionDialog("Storage Permission required for this app", new PermissionRationaleListener());
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The slideshow must not run on, or hold this screen, once it is gone.
        slideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static Animation getCurrentAnimation() {
        return currentAnimation;
    }

    /**
     * Returns the same animation it stored.
     */
    public static Animation setCurrentAnimation(Animation currentAnimation) {
        StartActivity.currentAnimation = currentAnimation;
        return currentAnimation;
    }

    // Sets the MIUI status bar dark mode flag through reflection; returns false on other systems
    public static boolean setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        // The MIUI class and its field are looked up by name at run time, so on systems without
        // them Class.forName throws and the catch returns false.
        Class windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // For a static field, getInt ignores its object argument, so passing the class object
            // here reads the static value.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // Passes the flag as both arguments when dark mode is on, and 0 followed by the flag
            // when it is off.
            windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(activity.getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
