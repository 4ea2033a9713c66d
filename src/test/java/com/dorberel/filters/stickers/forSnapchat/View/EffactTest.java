/*
 * Checks on a bare ImageView that Effact.resetFilter removes the color filter set by
 * Effact.applyInvertTint, leaving the view with no filter at all.
 */
package com.dorberel.filters.stickers.forSnapchat.View;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffactTest {

    @Test
    public void resetClearsTheFilterAnEffectSet() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Effact.applyInvertTint(view);
        assertNotNull(view.getColorFilter());
        Effact.resetFilter(view);
        assertNull(view.getColorFilter());
    }
}
