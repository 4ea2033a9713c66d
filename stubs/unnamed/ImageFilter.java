// Stand-in for the GPU image-filter library's base filter: the type every filter of an engine shares.
package unnamed;

import android.graphics.Bitmap;

/**
 * The library draws a filter as a shader; here each filter computes its pixels on the CPU.
 */
public abstract class ImageFilter {

    /** Returns a new bitmap holding the filtered source. */
    public abstract Bitmap apply(Bitmap source);

    /**
     * Averages each pixel over a (2 * radius + 1) box, first along rows then along columns, with
     * the edge pixels repeated past the border.
     */
    public static int[] boxBlur(int[] pixels, int width, int height, int radius) {
        int[] rows = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            blurLine(pixels, rows, y * width, 1, width, radius);
        }
        int[] out = new int[pixels.length];
        for (int x = 0; x < width; x++) {
            blurLine(rows, out, x, width, height, radius);
        }
        return out;
    }

    /** A running sum over one row or column: start index, step between pixels, length. */
    static void blurLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int window = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = in[start + Math.min(Math.max(i, 0), length - 1) * step];
            a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
        }
        for (int i = 0; i < length; i++) {
            out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
            int leaving = in[start + Math.max(i - radius, 0) * step];
            int entering = in[start + Math.min(i + radius + 1, length - 1) * step];
            a += (entering >>> 24) - (leaving >>> 24);
            r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
            g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
            b += (entering & 0xFF) - (leaving & 0xFF);
        }
    }

    static int[] pixelsOf(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return pixels;
    }

    static Bitmap bitmapOf(int[] pixels, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
