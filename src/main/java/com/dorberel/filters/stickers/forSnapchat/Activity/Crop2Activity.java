/*
 * Loads an image from the camera's last file or from a gallery content URI passed in the Intent,
 * scales it to the screen, and shows it in a CropImageView where buttons pick the crop ratio or
 * rotate it. Glob.imageSource decides which source is used. Results travel through the static
 * fields in Glob, not through Intent extras. Each option button paints every icon and label black
 * through resetIconColors before highlighting its own, so at most one option is highlighted at a
 * time. Done crops the image, shrinks it to fit the display, stores it in Glob.editBitmap, opens
 * EditingActivity and closes this screen.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.dorberel.filters.stickers.forSnapchat.Cameradata.CameraActivity;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.View.Glob;

import java.io.IOException;

import unnamed.AdRequest;

public class Crop2Activity extends AppCompatActivity  {

     public AdView adView;
    public CropImageView cropImageView;
    public Bitmap bitmap = null;
    /**
     * One icon per crop option, each paired with the TextView of the same suffix below; both
     * halves of a pair are always recolored together.
     */
    public ImageView  ivFree, ivRatio11, ivFitImage,ivRatio34,ivRatio43,ivRatio916,ivRatio169,ivCustom,ivCircle, ivSquareCircle;
    /**
     * Static, so every instance of this screen shares it, and it keeps its last value after the
     * screen closes.
     */
    public static Bitmap sourceBitmap;
    public TextView tvFree, tvRatio11, tvFitImage,tvRatio34,tvRatio43,tvRatio916,tvRatio169,tvCustom,tvCircle, tvSquareCircle;
    /**
     * Set only on the gallery path, from the image_Uri extra.
     */
    public Uri imageUri;


    /**
     * Loads the image as Glob.imageSource selects and puts it in the crop view. initViews must run
     * after setContentView because it looks views up in that layout. The crop mode starts as
     * SQUARE, the same mode the 1:1 button selects.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop2);
        initViews();
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        if(Glob.imageSource==Glob.cameraSource) {
            // Camera path: decodes the file CameraActivity last wrote, and the scaled copy becomes
            // both Glob.editBitmap and sourceBitmap.
            Glob.cameraBitmap = BitmapFactory.decodeFile(CameraActivity.lastFile.toString());
            Glob.editBitmap=scaleBitmap(Glob.cameraBitmap);
            sourceBitmap= Glob.editBitmap;
        }else if(Glob.imageSource==Glob.gallerySource){

            imageUri=Uri.parse(getIntent().getStringExtra("image_Uri"));
            Log.println(Log.ASSERT, "selectedImage", String.valueOf(imageUri));
            try {

             // Reads the full-size image through the content resolver; a read failure lands in the
             // catch below.
             bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);


            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image Could Not Be Loaded", Toast.LENGTH_LONG).show();
                finish();
                // finish() only schedules the close, so this return is what stops the rest of
                // onCreate from running.
                return;
            }

            // If getBitmap threw, the screen has already closed above, so scaleBitmap is not
            // reached with a null bitmap.
            sourceBitmap=scaleBitmap(bitmap);
            cropImageView.setImageBitmap(sourceBitmap);
               Log.println(Log.ASSERT,"bitmapdata", String.valueOf(bitmap));


        }

          // Runs for both sources. If Glob.imageSource matches neither, the static sourceBitmap
          // still holds whatever an earlier instance left in it, or null.
          cropImageView.setImageBitmap(sourceBitmap);
    }

    /**
     * Resizes the bitmap so one side equals the matching display side, keeping its aspect ratio;
     * it may enlarge as well as shrink, and filtering is off. Example on a 1080x1920 display:
     * 800x1000 is neither wider nor taller and 0.8 > 0.75, so width wins and height = 1080 * 1.25
     * = 1350, giving 1080x1350. For 600x1000 the ratios are 0.6 and 1.67, so height wins and width
     * = 1920 * 0.6 = 1152, giving 1152x1920.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        // Get display size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float displayWidth = displayMetrics.widthPixels;
        float displayHeight = displayMetrics.heightPixels;

        // Get bitmap attribute
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();
        float widthRatio = bmWidth / bmHeight;
        float heightRatio = bmHeight / bmWidth;

        // Fit to the screen width, unless the image is taller than the screen or tall enough to fit by height
        if (bmWidth > displayWidth || !(bmHeight > displayHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f))) {
            displayHeight = displayWidth * heightRatio;
        } else {
            displayWidth = displayHeight * widthRatio;
        }

        // The float sizes are truncated toward zero by the int casts.
        return Bitmap.createScaledBitmap(bitmap, (int) displayWidth, (int) displayHeight, false);
    }



    /**
     * Binds the crop view, attaches the single clickListener to every button, and caches the ten
     * icon/label pairs that resetIconColors and the listener recolor. It then starts loading the
     * banner ad. clickListener is already set here because field initializers run when the
     * activity object is constructed, before onCreate.
     */
    @SuppressLint("WrongViewCast")
    public final void initViews() {

        cropImageView = findViewById(R.id.cropImageView);



        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);



        tvFree = findViewById(R.id.tv_free);
        ivFree = findViewById(R.id.iv_free);
        tvRatio11 = findViewById(R.id.tv_one11);
        ivRatio11 = findViewById(R.id.iv_one11);
        tvFitImage = findViewById(R.id.tv_fitImage);
        ivFitImage = findViewById(R.id.iv_fitImage);
        tvRatio34 = findViewById(R.id.tv_34);
        ivRatio34 = findViewById(R.id.iv_34);
        tvRatio43 = findViewById(R.id.tv_43);
        ivRatio43 = findViewById(R.id.iv_43);
        tvRatio916 = findViewById(R.id.tv_916);
        ivRatio916 = findViewById(R.id.iv_916);
        tvRatio169 = findViewById(R.id.tv_169);
        ivRatio169 = findViewById(R.id.iv_169);
        tvCustom = findViewById(R.id.tv_custom);
        ivCustom = findViewById(R.id.iv_custom);
        tvCircle = findViewById(R.id.tv_circle);
        ivCircle = findViewById(R.id.iv_circle);
        tvSquareCircle = findViewById(R.id.tv_squrecircle);
        ivSquareCircle = findViewById(R.id.iv_squrecircle);

        // Banner request built with default parameters.
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



    }

    /**
     * Takes the cropped region, shrinks it to fit inside the display while keeping its aspect
     * ratio, and leaves it in Glob.editBitmap; the Intent to EditingActivity carries no extras.
     * Scaling here only reduces size, and integer division truncates the computed side.
     */
    public void cropAndStartEditing() {


        Glob.editBitmap = cropImageView.getCroppedBitmap();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Portrait crops are limited by height first, others by width first. The second check is
        // still needed because fitting one side can leave the other too large. Example on
        // 1080x1920: 1900x2000 becomes 1824x1920 (1900*1920/2000), then 1080x1136 (1920*1080/1824
        // = 1136.8, truncated).
        if (Glob.editBitmap.getHeight() > Glob.editBitmap.getWidth()) {
            if (Glob.editBitmap.getHeight() > height) {
                Glob.editBitmap = Bitmap.createScaledBitmap(
                        Glob.editBitmap, (Glob.editBitmap.getWidth() * height) / Glob.editBitmap.getHeight(), height, false);
            }
            if (Glob.editBitmap.getWidth() > width) {
                Glob.editBitmap = Bitmap.createScaledBitmap(
                        Glob.editBitmap, width, (Glob.editBitmap.getHeight() * width) / Glob.editBitmap.getWidth(), false);
            }
        } else {
            // Landscape or square: 4000x2000 becomes 1080x540 (2000*1080/4000) and then passes the
            // height check unchanged.
            if (Glob.editBitmap.getWidth() > width) {
                Glob.editBitmap = Bitmap.createScaledBitmap(
                        Glob.editBitmap, width, (Glob.editBitmap.getHeight() * width) / Glob.editBitmap.getWidth(), false);
            }
            if (Glob.editBitmap.getHeight() > height) {
                Glob.editBitmap = Bitmap.createScaledBitmap(
                        Glob.editBitmap, (Glob.editBitmap.getWidth() * height) / Glob.editBitmap.getHeight(), height, false);
            }
        }



        startActivity(new Intent(this, EditingActivity.class));

    }





    /**
     * Maps each button id to its action. Every branch first calls resetIconColors; the option
     * branches then paint their own icon and label in custom_main. The rotate buttons clear all
     * highlights without setting a new one.
     */
    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.button1_1:
                    resetIconColors();
                    ivRatio11.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvRatio11.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button16_9:
                    resetIconColors();
                    ivRatio169.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvRatio169.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.button9_16:
                    resetIconColors();
                    ivRatio916.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvRatio916.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button3_4:
                    resetIconColors();
                    ivRatio34.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvRatio34.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetIconColors();
                    ivRatio43.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvRatio43.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.buttonFree:
                    resetIconColors();
                    ivFree.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvFree.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonFitImage:
                    resetIconColors();
                    ivFitImage.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvFitImage.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.buttonRotateLeft:
                    resetIconColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    resetIconColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonCustom:
                    resetIconColors();
                    ivCustom.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvCustom.setTextColor(getResources().getColor(R.color.custom_main));
                    // The custom ratio is fixed at 7:5.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetIconColors();
                    ivCircle.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvCircle.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetIconColors();
                    ivSquareCircle.setColorFilter(getResources().getColor(R.color.custom_main));
                    tvSquareCircle.setTextColor(getResources().getColor(R.color.custom_main));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;

                // Back leaves without cropping and without touching Glob.editBitmap.
                case R.id.Iv_back_crop:
                        resetIconColors();
                        finish();
                        break;

                case R.id.buttonDone:
                    resetIconColors();
                    cropAndStartEditing();
                    // Close the crop screen once editing has started
                    resetIconColors();
                    finish();
                    break;
            }
        }
    }


    /**
     * Paints all ten icons and ten labels black; the listener relies on this to clear the previous
     * highlight before setting the new one. A view added to the option row must be added here too,
     * or its highlight would remain.
     */
    public final void resetIconColors() {
        ivFree.setColorFilter(getResources().getColor(R.color.black));
        ivRatio11.setColorFilter(getResources().getColor(R.color.black));
        ivFitImage.setColorFilter(getResources().getColor(R.color.black));
        ivRatio34.setColorFilter(getResources().getColor(R.color.black));
        ivRatio43.setColorFilter(getResources().getColor(R.color.black));
        ivRatio916.setColorFilter(getResources().getColor(R.color.black));
        ivRatio169.setColorFilter(getResources().getColor(R.color.black));
        ivCustom.setColorFilter(getResources().getColor(R.color.black));
        ivCircle.setColorFilter(getResources().getColor(R.color.black));
        ivSquareCircle.setColorFilter(getResources().getColor(R.color.black));
        tvFree.setTextColor(getResources().getColor(R.color.black));
        tvRatio11.setTextColor(getResources().getColor(R.color.black));
        tvFitImage.setTextColor(getResources().getColor(R.color.black));
        tvRatio43.setTextColor(getResources().getColor(R.color.black));
        tvRatio34.setTextColor( getResources().getColor(R.color.black));
        tvCustom.setTextColor(getResources().getColor(R.color.black));
        tvCircle.setTextColor(getResources().getColor(R.color.black));
        tvSquareCircle.setTextColor(getResources().getColor(R.color.black));
        tvRatio916.setTextColor(getResources().getColor(R.color.black));
        tvRatio169.setTextColor(getResources().getColor(R.color.black));

    }



    /**
     * Created when the activity is constructed, so it exists before initViews registers it; this
     * one instance serves every button.
     */
    public final View.OnClickListener clickListener = new ClickListener();



}
