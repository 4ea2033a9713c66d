package com.dorberel.filters.stickers.forSnapchat.View;

import android.graphics.Bitmap;

/**
 * The zoom blur behind the blur tool's "line" effect.
 */
public class RadialBlur {
    /** Samples averaged for each pixel along its line to the centre. */
    public static final int SAMPLES = 10;

    /**
     * A copy blurred outward from (x, y): each pixel averages SAMPLES points on its way to the
     * centre, each strength times its distance closer. The smear so grows with the distance and
     * the centre itself stays sharp.
     */
    public static Bitmap apply(Bitmap bitmap, float x, float y, float strength) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Costs width × height × SAMPLES reads: 10 million for a 1000 by 1000 picture.
        for (int py = 0; py < height; py++) {
            for (int px = 0; px < width; px++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    // Starts at 1, the pixel itself. With strength 0.02 it runs 1, 0.98 … 0.82, so
                    // the last sample is 18% nearer the centre, and strength 0 gives a plain copy.
                    float pull = 1 - strength * i;
                    // The clamp keeps reads inside the picture, even where pull goes below 0 or
                    // above 1.
                    int sx = Math.min(Math.max(Math.round(x + (px - x) * pull), 0), width - 1);
                    int sy = Math.min(Math.max(Math.round(y + (py - y) * pull), 0), height - 1);
                    int color = pixels[sy * width + sx];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                }
                // Integer averages round down.
                out[py * width + px] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16 | (g / SAMPLES) << 8 | (b / SAMPLES);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }
}
