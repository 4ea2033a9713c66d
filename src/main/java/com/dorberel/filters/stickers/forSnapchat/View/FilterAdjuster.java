package com.dorberel.filters.stickers.forSnapchat.View;

import unnamed.BoxBlurFilter;
import unnamed.GlassBlurFilter;
import unnamed.ImageFilter;
import unnamed.PixelateFilter;

/**
 * Turns a percentage from the blur tool (0..100) into the strength setting of each filter kind.
 */
public class FilterAdjuster {
    public ImageFilter filter;

    public FilterAdjuster(ImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percentage) {
        // Any other filter kind is left as it is.
        if (filter instanceof BoxBlurFilter) {
            ((BoxBlurFilter) filter).setBlurSize(range(percentage, 0.0f, 10.0f));
        } else if (filter instanceof GlassBlurFilter) {
            ((GlassBlurFilter) filter).setRadius(range(percentage, 0.0f, 20.0f));
        } else if (filter instanceof PixelateFilter) {
            ((PixelateFilter) filter).setPixel(range(percentage, 1.0f, 50.0f));
        }
    }

    /** The value percentage of the way from start to end. */
    public float range(int percentage, float start, float end) {
        // 50% of 1..50 gives 25.5. Values outside 0..100 are not clamped, so they go past both
        // ends.
        return start + (end - start) * percentage / 100.0f;
    }
}
