package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.graphics.Bitmap;
import android.view.View;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurScratchTest {
    static void p(String n, View v) { System.out.println(n + " " + v.getWidth() + "x" + v.getHeight() + " @" + v.getLeft() + "," + v.getTop() + " vis=" + v.getVisibility()); }
    @Test
    public void sizes() throws Exception {
        EditingActivity editor = AppDriver.openEditor(BlurActivityTest.checker(320, 240));
        Bitmap e = EditingActivity.currentBitmap; StringBuilder sb = new StringBuilder();
        for (int y = 0; y < e.getHeight(); y += 20) { for (int x = 0; x < e.getWidth(); x += 10) { int c = e.getPixel(x, y); sb.append((c >>> 24) == 0 ? '.' : (c & 0xFF) > 128 ? 'W' : 'B'); } sb.append('\n'); }
        System.out.println(sb);
        System.out.println("editor bitmap " + EditingActivity.currentBitmap.getWidth() + "x" + EditingActivity.currentBitmap.getHeight());
        BlurActivity blur = BlurActivityTest.ready(AppDriver.openForResult(editor, R.id.iv_Blur));
        p("root", blur.getWindow().getDecorView());
        p("container", blur.container);
        p("dslr", blur.blurView);
        p("blurMainFrame", blur.blurMainFrame);
        p("drawer", blur.blurDrawer);
        p("complete", blur.completeImageLayout);
        AppDriver.idleFor(100);
        p("container", blur.container);
        p("blurMainFrame", blur.blurMainFrame);
        p("drawer", blur.blurDrawer);
        p("original", blur.blurOriginalImage);
        for (View v : new View[]{blur.container, blur.blurView, blur.blurMainFrame, blur.blurDrawer, blur.blurOriginalImage}) {
            Bitmap b = AppDriver.draw(v);
            int n = 0; for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if ((b.getPixel(x, y) >>> 24) != 0) n++;
            System.out.println("opaque " + n + " of " + b.getWidth() * b.getHeight() + " px=" + Integer.toHexString(b.getPixel(100, 100)));
        }
        System.out.println("drawBitmap " + Integer.toHexString(blur.blurDrawer.drawBitmap.getPixel(100,100)) + " src " + Integer.toHexString(blur.blurDrawer.sourceBitmap.getPixel(100,100)));
    }
}
