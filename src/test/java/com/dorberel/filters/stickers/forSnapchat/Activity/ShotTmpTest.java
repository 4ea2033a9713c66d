package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShotTmpTest {
    @Test
    public void shots() throws Exception {
        int[] ids = {R.id.iv_Rotate, R.id.iv_Adjust, R.id.iv_Effact, R.id.iv_Brighten, R.id.iv_Frame, R.id.iv_OverLay};
        String[] names = {"rotate", "adjust", "effect", "brighten", "frame", "overlay"};
        for (int i = 0; i < ids.length; i++) {
            EditingActivity editor = AppDriver.openEditor(AppDriver.quarters(200, 200));
            Activity tool = AppDriver.openForResult(editor, ids[i]);
            if (i == 1) tool.findViewById(R.id.lll_Sat).performClick();
            if (i == 2) AppDriver.tapItem(((com.dorberel.filters.stickers.forSnapchat.Activity.EditActivity.EffectActivity) tool).effectList, 1);
            if (i == 4) AppDriver.tapItem(((FrameActivity) tool).frameList, 2);
            if (i == 5) AppDriver.tapItem(((OverLayActivity) tool).overlayList, 2);
            AppDriver.idleFor(1000);
            Bitmap b = AppDriver.draw(tool.getWindow().getDecorView());
            try (FileOutputStream out = new FileOutputStream("/tmp/shot-" + names[i] + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
