/*
 * Pairs a drawable resource id with a selected flag; StickerActivity reads the id of each entry in
 * the selected list to build a sticker view.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

public class StickeModel {

    public Integer resId;
    public boolean selected;

    public StickeModel(int resId, boolean selected) {
        this.resId = resId;
        this.selected = selected;
    }

    public int getResId() {
        return resId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
