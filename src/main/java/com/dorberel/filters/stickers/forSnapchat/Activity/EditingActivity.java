/*
 * Runs the main photo-editing screen: it shows the working image and opens one tool screen per
 * button with startActivityForResult. It then records each edited image in an undo history. Tool
 * screens hand back their result through the static currentBitmap, and onActivityResult compares
 * it by reference with the top of undoStack to decide whether anything changed. onCreate empties
 * both stacks and pushes Glob.editBitmap as the base entry, and undo never pops below that entry.
 * Next draws the image container, crops its transparent borders, saves it as a JPEG and opens
 * SaveShare.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.AdjustActivity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.BrightenActivity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.DarkenActivity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.EffectActivity;
import com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.RotateActivity;
import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AdRequest;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so that tool screens can read it as their input and assign their result to it before
     * finishing; it is shared by every instance of this screen.
     */
    public static Bitmap currentBitmap;
    /**
     * Bitmaps taken off undoStack by undo, newest last; a new recorded edit clears it, and so does
     * onCreate.
     */
    public static ArrayList<Bitmap> redoStack;
    /**
     * Edit history, newest last; index 0 is the base picture pushed in onCreate. After onCreate, a
     * recorded edit or a redo, its top is the same object as currentBitmap.
     */
    public static ArrayList<Bitmap> undoStack;
    /**
     * Set from currentBitmap at the start of every click, including undo and redo.
     */
    public int bitmapWidth, bitmapHeight;
    public AdView adView;
    public FrameLayout frameLayout;
    public ImageView img, comparImage, btnCompare, rotate, effact, adjust, blur, brighten, overlay, text, frame, darken, sticker, backButton, nextButton, undo, redo;
    public boolean isActive = true;
    public TextView rotateText, frameText, overlayText, stickerText;
    public TextView effactText, adjustText, darkenText, textText, blurText, brighttext;
    public Handler fadeInHandler = new Handler();
    /**
     * Posted by onResume with a 3000 ms delay each time the screen resumes.
     */
    public Runnable fadeInRunnable = new EditingActivity.DelayedFlagRunnable();

    public EditingActivity() {
    }

    static {
        // Both stacks are created once per process and shared by all instances; onCreate empties
        // them rather than replacing them.
        redoStack = new ArrayList<>();
        undoStack = new ArrayList<>();
    }

    /**
     * Writes the bitmap as a JPEG named by the current second, for example 20240101_120000.jpeg,
     * into the Glob.folderName folder on external storage. The absolute path is stored in
     * Glob.savedPath, which is null after a failed write. Two saves in the same second use the
     * same name and the second overwrites the first.
     */
    public final void saveBitmapToCache(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + Glob.folderName);
        // The return value is not checked: if the folder cannot be created, the FileOutputStream
        // below throws, and the catch clears Glob.savedPath.
        dir.mkdirs();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = formatter.format(date) + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);
        String fileUri = "file://" + sdCard.getAbsolutePath() + "/" + Glob.folderName + "/" + fileName;
        Glob.savedPath = sdCard.getAbsolutePath() + "/" + Glob.folderName + "/" + fileName;
        Log.d("cache uri=", fileUri);


        // A failed write clears Glob.savedPath, so no screen opens on a file that was never
        // written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality setting, so the file is as large as the encoder
            // makes it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUri)));
        } catch (Exception e) {
            // Any Exception lands here, so a null bitmap (a NullPointerException from compress) is
            // handled the same way as an I/O error.
            e.printStackTrace();
            Glob.savedPath = null;
        }
    }

    /**
     * Moves the newest undone bitmap back onto undoStack and shows it, or shows a short Snackbar
     * when there is nothing to redo. Example: undo [A, B] and redo [C] become undo [A, B, C] and
     * redo [], and C is displayed.
     */
    public final void redoLastEdit(){
        if (redoStack.size() == 0) {
            Snackbar snackbar = Snackbar.make(frameLayout, "No Task to redo", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            // snackbar_text is the id of the Snackbar's own message view; it is looked up so the
            // text can be drawn white.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            undoStack.add(redoStack.get(redoStack.size() - 1));
            redoStack.remove(redoStack.size() - 1);
            currentBitmap = undoStack.get(undoStack.size() - 1);
            img.setImageBitmap(currentBitmap);
        }
    }

    /**
     * Moves the top of undoStack onto redoStack and shows the new top; size 1 means only the base
     * entry is left, so a Snackbar is shown instead. Example: undo [A, B, C] becomes [A, B], redo
     * gets C and B is displayed; from [A, B] it becomes [A] and the display shows Glob.editBitmap.
     */
    public final void undoLastEdit(){
        if (undoStack.size() == 1) {
            Snackbar snackbar = Snackbar.make(frameLayout, "No Task to undo", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            redoStack.add(undoStack.get(undoStack.size() - 1));
            undoStack.remove(undoStack.size() - 1);
            // When only the base entry is left, the display falls back to Glob.editBitmap, the
            // cropped picture that entry was seeded with.
            if (undoStack.size() == 1) {
                currentBitmap = Glob.editBitmap;
            } else {
                currentBitmap = undoStack.get(undoStack.size() - 1);
            }
            img.setImageBitmap(currentBitmap);

        }
    }

    /**
     * The saved and shared image is a capture of the on-screen container, not currentBitmap.
     * cropToContent can return null for a fully transparent capture; saveBitmapToCache then fails
     * to write it, and only a message is shown.
     */
    public final void saveAndShare(){

        Glob.savedBitmap = captureCroppedView(frameLayout);
        saveBitmapToCache(Glob.savedBitmap);
        // This check relies on saveBitmapToCache setting Glob.savedPath before the write and
        // clearing it on failure.
        if (Glob.savedPath == null) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(EditingActivity.this, SaveShare.class));
    }

    /**
     * Records an edit when a tool screen closes. resultCode and data are not read; whether an edit
     * happened depends only on whether currentBitmap is a different object from the top of
     * undoStack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the only one that closes this screen, returning RESULT_OK. Codes 1
        // to 10 are the tool screens launched from onClick.
        if (requestCode != 111) {

            // A tool that was backed out of leaves currentBitmap as it was, and nothing is
            // recorded. A new edit drops the undone ones, so redo cannot put them over it.
            if (currentBitmap == undoStack.get(undoStack.size() - 1)) {
                // The check compares references, so a new bitmap with identical pixels still
                // counts as an edit.
                return;
            }
            redoStack.clear();
            // Codes 1 to 10 all push and display the same way; any other code pushes nothing,
            // though redoStack has already been cleared.
            switch (requestCode) {
                case 1:
                    // After the push currentBitmap is the top again, so a later tool that returns
                    // without changes is caught by the check above.
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 2:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 3:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 4:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 5:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 6:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 7:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 8:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 9:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;
                case 10:
                    undoStack.add(currentBitmap);
                    img.setImageBitmap(currentBitmap);
                    break;


                default:
                    break;
            }
        } else {
            // Passes RESULT_OK on to whatever started this screen.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Paints every tool icon and label black; the tool cases in onClick then paint only the chosen
     * one in custom_main, so only that tool shows highlighted.
     */
    public final void resetToolColors() {
        blur.setColorFilter(getResources().getColor(R.color.black));
        rotate.setColorFilter(getResources().getColor(R.color.black));
        adjust.setColorFilter(getResources().getColor(R.color.black));
        effact.setColorFilter(getResources().getColor(R.color.black));
        brighten.setColorFilter(getResources().getColor(R.color.black));
        darken.setColorFilter(getResources().getColor(R.color.black));
        overlay.setColorFilter(getResources().getColor(R.color.black));
        frame.setColorFilter(getResources().getColor(R.color.black));
        text.setColorFilter(getResources().getColor(R.color.black));
        sticker.setColorFilter(getResources().getColor(R.color.black));
        stickerText.setTextColor(getResources().getColor(R.color.black));
        textText.setTextColor(getResources().getColor(R.color.black));
        frameText.setTextColor(getResources().getColor(R.color.black));
        overlayText.setTextColor(getResources().getColor(R.color.black));
        darkenText.setTextColor(getResources().getColor(R.color.black));
        brighttext.setTextColor(getResources().getColor(R.color.black));
        blurText.setTextColor(getResources().getColor(R.color.black));
        effactText.setTextColor(getResources().getColor(R.color.black));
        rotateText.setTextColor(getResources().getColor(R.color.black));
        adjustText.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        // Reads the size of currentBitmap before any branch runs, including undo, redo, back and
        // next.
        bitmapHeight = currentBitmap.getHeight();
        bitmapWidth = currentBitmap.getWidth();

        // Request codes: rotate 1, adjust 2, effect 3, blur 4, brighten 5, darken 6, overlay 7,
        // frame 8, text 9, sticker 10. onActivityResult treats them all alike.
        switch (v.getId()) {
            case R.id.iv_Sticker:
                resetToolColors();
                sticker.setColorFilter(this.getResources().getColor(R.color.custom_main));
                stickerText.setTextColor(this.getResources().getColor(R.color.custom_main));
                // The intent carries no image; FrameActivity, for one, reads
                // EditingActivity.currentBitmap directly.
                Intent intent = new Intent(this, StickerActivity.class);
                startActivityForResult(intent, 10);
                MyConstant.registerClick(this.getApplicationContext());
                break;
            case R.id.iv_Text:

                resetToolColors();
                text.setColorFilter(this.getResources().getColor(R.color.custom_main));
                textText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, TextActivity.class);
                startActivityForResult(intent, 9);
                MyConstant.registerClick(this.getApplicationContext());
                break;
            case R.id.iv_Frame:

                resetToolColors();
                frame.setColorFilter(this.getResources().getColor(R.color.custom_main));
                frameText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, FrameActivity.class);
                startActivityForResult(intent, 8);
                MyConstant.registerClick(this.getApplicationContext());
                break;
            case R.id.iv_OverLay:
                resetToolColors();
                overlay.setColorFilter(this.getResources().getColor(R.color.custom_main));
                overlayText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, OverLayActivity.class);
                // Overlay, darken and rotate skip the MyConstant.registerClick call that the other tools make.
                startActivityForResult(intent, 7);
                break;
            case R.id.iv_Darken:
                resetToolColors();
                darken.setColorFilter(this.getResources().getColor(R.color.custom_main));
                darkenText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, DarkenActivity.class);
                startActivityForResult(intent, 6);

                break;
            case R.id.iv_Brighten:

                resetToolColors();
                brighten.setColorFilter(this.getResources().getColor(R.color.custom_main));
                brighttext.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, BrightenActivity.class);
                startActivityForResult(intent, 5);
                MyConstant.registerClick(this.getApplicationContext());

                break;
            case R.id.iv_Blur:
                resetToolColors();
                blur.setColorFilter(this.getResources().getColor(R.color.custom_main));
                blurText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, BlurActivity.class);
                startActivityForResult(intent, 4);
                MyConstant.registerClick(this.getApplicationContext());
                break;

            case R.id.iv_Rotate:
                resetToolColors();
                rotate.setColorFilter(this.getResources().getColor(R.color.custom_main));
                rotateText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, RotateActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_Effact:

                resetToolColors();
                effact.setColorFilter(this.getResources().getColor(R.color.custom_main));
                effactText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, EffectActivity.class);
                startActivityForResult(intent, 3);
                MyConstant.registerClick(this.getApplicationContext());
                break;
            case R.id.iv_Adjust:
                resetToolColors();
                adjust.setColorFilter(this.getResources().getColor(R.color.custom_main));
                adjustText.setTextColor(this.getResources().getColor(R.color.custom_main));
                intent = new Intent(this, AdjustActivity.class);
                startActivityForResult(intent, 2);

                MyConstant.registerClick(this.getApplicationContext());
                break;
            // Finishes without setting a result.
            case R.id.editing_Back:
                MyConstant.registerClick(this.getApplicationContext());
                finish();
                break;
            case R.id.editing_Next:

                // saveAndShare runs first, and registerClick follows even when the save fails and
                // SaveShare is not opened.
                saveAndShare();
                MyConstant.registerClick(this.getApplicationContext());
                break;
            case R.id.undo:
                // Undo and redo leave the tool highlight unchanged.
                undoLastEdit();
                break;
            case R.id.redo:
                redoLastEdit();

                break;
            default:
                // Clicks from views without a case are ignored.
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Each new screen starts its history from Glob.editBitmap, discarding the static stacks of
        // any earlier screen.
        currentBitmap = Glob.editBitmap;
        undoStack.clear();
        redoStack.clear();
        // This base entry must be present: undoLastEdit and onActivityResult both read the top of
        // undoStack.
        undoStack.add(currentBitmap);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        fadeInHandler.postDelayed(fadeInRunnable, 3000L);
    }

    public final void initViews() {
        nextButton = findViewById(R.id.editing_Next);
        nextButton.setOnClickListener(this);
        backButton = findViewById(R.id.editing_Back);
        backButton.setOnClickListener(this);
        redo = findViewById(R.id.redo);
        redo.setOnClickListener(this);
        undo = findViewById(R.id.undo);
        undo.setOnClickListener(this);
        // The same container anchors the Snackbars and is the view drawn into the saved image.
        frameLayout = findViewById(R.id.fl_Image_Container);

        img = findViewById(R.id.iv_Original_Image);
        img.setImageBitmap(currentBitmap);
        // The compare view keeps Glob.editBitmap, the unedited picture, so holding the compare
        // button shows the image as it was before any edits.
        comparImage = findViewById(R.id.iv_CompareImage);
        //Original Image
        comparImage.setImageBitmap(Glob.editBitmap);

        btnCompare = findViewById(R.id.iv_Compare);
        btnCompare.setOnTouchListener(new EditingActivity.EditingCompareTouchListener());
        adjustText = findViewById(R.id.tt_Adjust);
        rotateText = findViewById(R.id.tt_rotate);

        effactText = findViewById(R.id.tt_Effact);
        blurText = findViewById(R.id.tt_Blur);
        brighttext = findViewById(R.id.tt_Brighten);
        darkenText = findViewById(R.id.tt_Darken);

        overlayText = findViewById(R.id.tt_OverLay);
        frameText = findViewById(R.id.tt_Frame);
        textText = findViewById(R.id.tt_Text);
        stickerText = findViewById(R.id.tt_Sticker);
        sticker = findViewById(R.id.iv_Sticker);
        sticker.setOnClickListener(this);
        text = findViewById(R.id.iv_Text);
        text.setOnClickListener(this);
        frame = findViewById(R.id.iv_Frame);
        frame.setOnClickListener(this);
        overlay = findViewById(R.id.iv_OverLay);
        overlay.setOnClickListener(this);
        darken = findViewById(R.id.iv_Darken);
        darken.setOnClickListener(this);
        blur = findViewById(R.id.iv_Blur);
        blur.setOnClickListener(this);
        effact = findViewById(R.id.iv_Effact);
        effact.setOnClickListener(this);
        adjust = findViewById(R.id.iv_Adjust);
        adjust.setOnClickListener(this);
        rotate = findViewById(R.id.iv_Rotate);
        rotate.setOnClickListener(this);
        brighten = findViewById(R.id.iv_Brighten);
        brighten.setOnClickListener(this);

        // After clearing all highlights, rotate is shown selected even though no tool is open yet.
        resetToolColors();

        rotate.setColorFilter(this.getResources().getColor(R.color.custom_main));
        rotateText.setTextColor(this.getResources().getColor(R.color.custom_main));

    }

    /**
     * Static accessor used by the inner touch listener to reach the compare view.
     */
    public static ImageView getCompareImage(EditingActivity activity) {
        return activity.comparImage;
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; a width or height of
     * 0, as before layout, makes createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureCroppedView(View view) {
        // Create a Bitmap with the same dimensions as the view
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a Canvas with the Bitmap
        Canvas canvas = new Canvas(bitmap);

        // Draw the view onto the Canvas
        view.draw(canvas);

        // Crop visible area
        return cropToContent(bitmap);
    }

    // Crop bitmap to remove transparent areas
    public Bitmap cropToContent(Bitmap bitmap) {
        // The minimums start at the bitmap size and the maximums at -1, so the first visible pixel
        // sets all four bounds. Example: in a 4x3 bitmap whose only visible pixels are (1,0) and
        // (2,2), minX=1, maxX=2, minY=0, maxY=2, giving a 2x3 crop at (1,0).
        int minX = bitmap.getWidth(), minY = bitmap.getHeight(), maxX = -1, maxY = -1;

        // Find bounds of non-transparent pixels
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 0xFF gives the alpha byte,
                // and any alpha above 0 counts as content. getPixel is called once for every
                // pixel.
                if ((bitmap.getPixel(x, y) >> 24 & 0xFF) > 0) { // check alpha value
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        // Check if we found any non-transparent pixels
        if (maxX < minX || maxY < minY) {
            return null; // Bitmap is completely transparent
        }

        // Create cropped bitmap
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    class DelayedFlagRunnable implements Runnable {
        public DelayedFlagRunnable() {
        }

        @Override
        public void run() {

            if (EditingActivity.this.isActive) {
            }

        }
    }

    /**
     * Returning true for ACTION_DOWN keeps the gesture with this view, so the matching ACTION_UP
     * or ACTION_CANCEL arrives here and hides the compare image again.
     */
    class EditingCompareTouchListener implements View.OnTouchListener {
        public EditingCompareTouchListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Holding the button shows the original image, and releasing it or losing the
                // gesture hides it.
                case MotionEvent.ACTION_DOWN:
                    getCompareImage(EditingActivity.this).setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getCompareImage(EditingActivity.this).setVisibility(View.GONE);
                    return true;
                default:
                    // Other actions, such as ACTION_MOVE, are not consumed.
                    return false;
            }
        }
    }

}
