package com.dorberel.filters.stickers.forSnapchat.View;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The effect strip's filters. Each is a colour filter set on the view, not drawn into the bitmap,
 * so the screen's capture is what bakes it in and resetFilter brings the plain picture back.
 */
public class Effact {

    public static void resetFilter(ImageView imageView) {
        // Removes any filter set below, giving the plain picture back.
        imageView.clearColorFilter();
    }

    public static void applyGrayscale(ImageView imageView) {
        // Saturation 0 turns each pixel into its grey.
        apply(imageView, saturation(0.0f));
    }

    public static void applyDesaturated(ImageView imageView) {
        // Keeps 35% of the colour.
        apply(imageView, saturation(0.35f));
    }

    // Every channel doubled, so bright parts burn out to white
    public static void applyOverexposure(ImageView imageView) {
        // Any channel at 128 or more ends at 255.
        apply(imageView, channels(2.0f, 2.0f, 2.0f, 0, 0, 0));
    }

    // Each channel is mixed 60/40 with white
    public static void applyLightenBlend(ImageView imageView) {
        // 102 is 40% of 255: black becomes 102, and white stays 255 (153 + 102).
        apply(imageView, channels(0.6f, 0.6f, 0.6f, 102, 102, 102));
    }

    // A second, grey exposure of the same picture laid on the first: each channel plus its luma
    public static void applyDoubleExposure(ImageView imageView) {
        apply(imageView, new ColorMatrix(new float[] {
                0.85f, 0.35f, 0.07f, 0, 0,
                0.18f, 1.05f, 0.07f, 0, 0,
                0.18f, 0.35f, 0.75f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    public static void applyDarkTintShift(ImageView imageView) {
        // White becomes about (140, 153, 211), so blue is cut least.
        apply(imageView, channels(0.55f, 0.6f, 0.75f, 0, 0, 20));
    }

    // The negative, with each channel taken from the next one
    public static void applyNegativeShift(ImageView imageView) {
        // Red is 255 minus green, green is 255 minus blue, and blue is 255 minus red: pure red
        // (255, 0, 0) becomes yellow (255, 255, 0).
        apply(imageView, new ColorMatrix(new float[] {
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                -1, 0, 0, 0, 255,
                0, 0, 0, 1, 0}));
    }

    // The negative, tinted gold
    public static void applyInvertTint(ImageView imageView) {
        // Black becomes (255, 210, 90); white comes out near (51, 31, 0), the last value clamped
        // up from below 0.
        apply(imageView, channels(-0.8f, -0.7f, -0.4f, 255, 210, 90));
    }

    public static void applyCoolTint(ImageView imageView) {
        apply(imageView, channels(0.8f, 0.95f, 1.1f, 0, 10, 30));
    }

    // Stretches the channels around mid grey, 128 staying 128
    public static void applyContrastBoost(ImageView imageView) {
        // 1.6 × 128 − 77 ≈ 128. Channels under 48 clamp to 0, and those over 207 clamp to 255.
        apply(imageView, channels(1.6f, 1.6f, 1.6f, -77, -77, -77));
    }

    public static void applyBrightWarm(ImageView imageView) {
        apply(imageView, channels(1.15f, 1.05f, 0.9f, 40, 25, 0));
    }

    public static void applyVividBoost(ImageView imageView) {
        // A level above 1 pushes colours further from grey.
        apply(imageView, saturation(1.9f));
    }

    // Lifts every channel by the same amount, so light parts go to white first
    public static void applyHighlight(ImageView imageView) {
        apply(imageView, channels(1.0f, 1.0f, 1.0f, 60, 60, 60));
    }

    // Washed-out colours over lifted blacks
    public static void applyFadeFilter(ImageView imageView) {
        ColorMatrix colorMatrix = saturation(0.6f);
        // postConcat runs the channel step after the desaturation. Black ends at 45, and white at
        // 249.
        colorMatrix.postConcat(channels(0.8f, 0.8f, 0.8f, 45, 45, 45));
        apply(imageView, colorMatrix);
    }

    public static void applyCoolFade(ImageView imageView) {
        ColorMatrix colorMatrix = saturation(0.6f);
        colorMatrix.postConcat(channels(0.75f, 0.8f, 0.85f, 30, 40, 65));
        apply(imageView, colorMatrix);
    }

    // Squeezes the channels toward mid grey
    public static void applyLowContrast(ImageView imageView) {
        // Black becomes 64, and white about 191.
        apply(imageView, channels(0.5f, 0.5f, 0.5f, 64, 64, 64));
    }

    public static void applyMutedGreen(ImageView imageView) {
        ColorMatrix colorMatrix = saturation(0.5f);
        colorMatrix.postConcat(channels(0.9f, 1.15f, 0.9f, 0, 10, 0));
        apply(imageView, colorMatrix);
    }

    // Muted colours at 60% opacity, so the screen behind shows through
    public static void applyMutedAlpha(ImageView imageView) {
        // The 0.6 alpha row turns an opaque 255 into 153.
        ColorMatrix colorMatrix = saturation(0.5f);
        colorMatrix.postConcat(new ColorMatrix(new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 0.6f, 0}));
        apply(imageView, colorMatrix);
    }

    public static ColorMatrix saturation(float level) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Level 0 gives grey and 1 leaves the colours as they are.
        colorMatrix.setSaturation(level);
        return colorMatrix;
    }

    // Scales each channel and adds an offset (0..255 units), alpha untouched
    public static ColorMatrix channels(float red, float green, float blue, float redOffset, float greenOffset, float blueOffset) {
        return new ColorMatrix(new float[] {
                red, 0, 0, 0, redOffset,
                0, green, 0, 0, greenOffset,
                0, 0, blue, 0, blueOffset,
                0, 0, 0, 1, 0});
    }

    public static void apply(ImageView imageView, ColorMatrix colorMatrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
