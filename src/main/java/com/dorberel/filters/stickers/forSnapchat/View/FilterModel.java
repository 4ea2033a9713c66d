package com.dorberel.filters.stickers.forSnapchat.View;

/**
 * One entry of the effect strip: the picture its thumbnail shows before FilterAdpter filters it.
 */
public class FilterModel {
    /**
     * A resource id, handed back unchanged by getThumbResId.
     */
    public int thumbnail;

    public FilterModel(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbResId() {
        return thumbnail;
    }
}
