// Stand-in for the GPU image-filter library's pixelation filter: fills square blocks with one colour on the CPU.
package unnamed;

import android.graphics.Bitmap;

public class PixelateFilter extends ImageFilter {
    /** Block side in pixels; 1 leaves the picture as it is. */
    public float pixel = 1f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    /** Each block takes the colour of its centre pixel. */
    @Override
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        int block = Math.max(1, Math.round(pixel));
        int[] pixels = pixelsOf(source);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int cy = Math.min(y / block * block + block / 2, height - 1);
            for (int x = 0; x < width; x++) {
                int cx = Math.min(x / block * block + block / 2, width - 1);
                out[y * width + x] = pixels[cy * width + cx];
            }
        }
        return bitmapOf(out, width, height);
    }
}
