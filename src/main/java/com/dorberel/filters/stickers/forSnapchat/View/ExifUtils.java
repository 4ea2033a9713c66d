package com.dorberel.filters.stickers.forSnapchat.View;

import android.graphics.Bitmap;

/**
 * Picture helper of the blur tool: the plain blur behind its "simple" effect.
 */
public class ExifUtils {

    /**
     * A blurred copy of the picture, first scaled by scale (1.0 keeps its size). Three box blurs
     * of half the radius in a row come close to a gaussian blur of that radius.
     */
    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        // At least 1, so a small scale never asks for a zero-sized bitmap, which
        // createScaledBitmap rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        int[] rows = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < height; y++) {
                // The rows go into rows, and the columns back into pixels, so each pass leaves its
                // result in pixels. radius / 2 is integer division: radius 10 gives an 11 pixel
                // window, and radius 1 gives 1, so no blur.
                boxLine(pixels, rows, y * width, 1, width, radius / 2);
            }
            for (int x = 0; x < width; x++) {
                boxLine(rows, pixels, x, width, height, radius / 2);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages one row or column (start index, step between its pixels, length) over a running
     * window of 2 * radius + 1 pixels, repeating the edge pixels past the border.
     */
    public static void boxLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int window = 2 * radius + 1;
        // Per-channel sums: at most 255 × window, well inside an int.
        int[] sum = new int[4];
        // The window is filled before the first output, with the first pixel repeated for the
        // places before the row starts.
        for (int i = -radius; i <= radius; i++) {
            add(sum, in[start + Math.min(Math.max(i, 0), length - 1) * step], 1);
        }
        for (int i = 0; i < length; i++) {
            // Integer division rounds each average down.
            out[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | (sum[3] / window);
            // The window slides by dropping the pixel leaving on the left and adding the one
            // entering on the right, both clamped to the ends.
            add(sum, in[start + Math.max(i - radius, 0) * step], -1);
            add(sum, in[start + Math.min(i + radius + 1, length - 1) * step], 1);
        }
    }

    static void add(int[] sum, int color, int sign) {
        // >>> keeps alpha from taking the sign bit's spread.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }
}
