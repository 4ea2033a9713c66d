package com.dorberel.filters.stickers.forSnapchat.Activity;

import java.util.ArrayList;

/**
 * Carries the stickers chosen in AddStickerActivity back to StickerActivity, which clears the
 * list before each pick and reads it as StickeModel items.
 */
public class StickerCategory {
    /**
     * This is static, so it is shared by the screens and lasts as long as the process.
     */
    public static ArrayList selectedStickers = new ArrayList();
}
