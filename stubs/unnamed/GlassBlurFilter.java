// Stand-in for the GPU image-filter library's frosted-glass blur filter: a scattered, softened copy computed on the CPU.
package unnamed;

import android.graphics.Bitmap;

public class GlassBlurFilter extends ImageFilter {
    /** How far, in pixels, the glass scatters and softens the picture; 0 leaves it as it is. */
    public float radius = 2f;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Frosted glass: each pixel takes the colour of a neighbour up to radius away, picked by a
     * hash of its position so the grain is the same on every run, then a box blur of half the
     * radius softens the grain.
     */
    @Override
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        int reach = Math.round(radius);
        int[] pixels = pixelsOf(source);
        int[] scattered = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int hash = (x * 73856093) ^ (y * 19349663);
                hash ^= hash >>> 13;
                hash *= 0x5bd1e995;
                int dx = reach == 0 ? 0 : Math.floorMod(hash, 2 * reach + 1) - reach;
                int dy = reach == 0 ? 0 : Math.floorMod(hash >> 8, 2 * reach + 1) - reach;
                int sx = Math.min(Math.max(x + dx, 0), width - 1);
                int sy = Math.min(Math.max(y + dy, 0), height - 1);
                scattered[y * width + x] = pixels[sy * width + sx];
            }
        }
        return bitmapOf(boxBlur(scattered, width, height, reach / 2), width, height);
    }
}
