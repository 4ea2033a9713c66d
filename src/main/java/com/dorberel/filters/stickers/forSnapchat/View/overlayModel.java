package com.dorberel.filters.stickers.forSnapchat.View;

/**
 * One overlay choice. getDrawableResId gives the overlay's drawable resource, which both the
 * strip and the picture show.
 */
public class overlayModel {
    public int drawable;

    /**
     * Stored as given, with no check that the id exists.
     */
    public overlayModel(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawableResId() {
        return drawable;
    }
}
