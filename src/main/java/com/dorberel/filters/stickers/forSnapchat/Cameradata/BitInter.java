/*
 * Declares a callback that receives a Bitmap once one is ready.
 */
package com.dorberel.filters.stickers.forSnapchat.Cameradata;

import android.graphics.Bitmap;

public interface BitInter {
    void onBitmapReady(Bitmap bitmap);
}
