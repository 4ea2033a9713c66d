package com.dorberel.filters.stickers.forSnapchat.View;

/**
 * One frame choice: a small picture for the list and the frame drawn over the picture.
 */
public class FrameModel {
    public int thumbnail;
    public int frame;

    /**
     * Both are resource ids, stored as given with no check.
     */
    public FrameModel(int thumbnail, int frame) {
        this.thumbnail = thumbnail;
        this.frame = frame;
    }

    /** The frame itself; both the strip and the picture show it, so the choice looks as it will. */
    public int getFrameResId() {
        return frame;
    }
}
