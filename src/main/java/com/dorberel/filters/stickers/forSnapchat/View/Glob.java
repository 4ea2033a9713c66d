package com.dorberel.filters.stickers.forSnapchat.View;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The app's shared state: the screens hand pictures and settings to each other through these
 * static fields.
 */
public class Glob {
    public static final int gallerySource = 1;
    public static final int cameraSource = 2;
    /** Where the picture being edited came from: gallerySource or cameraSource. */
    public static int imageSource;
    /** The cropped picture Crop2Activity hands to the editor. */
    public static Bitmap editBitmap;
    public static Bitmap cameraBitmap;
    /** The last saved capture. */
    public static Bitmap savedBitmap;
    /** The folder under external storage that saves go to. */
    public static String folderName = "PhotoEditor";
    /** The path of the last saved picture. */
    public static String savedPath;
    /**
     * Static, so they live as long as the process, not the screen.
     */
    public static int brightnessProgress;
    public static int contrastProgress;
    /** The colour temperature table AdjustActivity fills with Model entries. */
    public static ArrayList temperatureColors = new ArrayList();
}
