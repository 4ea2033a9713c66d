package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.graphics.Bitmap;
import android.view.View;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzDebugTest {
    @Test
    public void dbg() {
        StickerActivityTest t = new StickerActivityTest();
        StickerActivity s = t.pickFirst();
        View v = s.currentSticker;
        Bitmap cb = s.originalBitmap;
        System.out.println("DBG orig " + cb.getWidth() + "x" + cb.getHeight() + " px " + Integer.toHexString(cb.getPixel(10,10)) + " c " + Integer.toHexString(cb.getPixel(160,160)) + " q " + Integer.toHexString(cb.getPixel(80,80)) + " cfg " + cb.getConfig() + " iv " + s.originalImageView.getWidth() + " drawable " + s.originalImageView.getDrawable());
        s.nextButton.performClick();
        Bitmap r = EditingActivity.currentBitmap;
        System.out.println("DBG result " + r.getWidth() + "x" + r.getHeight() + " px " + Integer.toHexString(r.getPixel(r.getWidth()/2, r.getHeight()/2)));
        System.out.println("DBG main " + s.mainLayout.getWidth() + "x" + s.mainLayout.getHeight() + " cont " + s.stickerContainer.getWidth()+"x"+s.stickerContainer.getHeight());
        System.out.println("DBG sticker " + v.getWidth() + "x" + v.getHeight() + " at " + v.getLeft() + "," + v.getTop() + " del " + s.currentSticker.deleteIcon.getWidth() + " vis " + s.currentSticker.deleteIcon.getVisibility());
        Bitmap b = AppDriver.draw(s.mainLayout);
        java.util.Map<Integer,Integer> m = new java.util.HashMap<>();
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) m.merge(b.getPixel(x,y), 1, Integer::sum);
        m.entrySet().stream().sorted((a,c)->c.getValue()-a.getValue()).limit(12).forEach(e -> System.out.println("DBG " + Integer.toHexString(e.getKey()) + " " + e.getValue()));
    }
}
