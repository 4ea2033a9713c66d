// Stand-in for the GPU image-filter library's box blur filter: averages each pixel over a square box on the CPU.
package unnamed;

import android.graphics.Bitmap;

public class BoxBlurFilter extends ImageFilter {
    /** Half the box side in pixels; 0 leaves the picture as it is. */
    public float blurSize = 1f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        return bitmapOf(boxBlur(pixelsOf(source), width, height, Math.round(blurSize)), width, height);
    }
}
