/*
 * Tests the exit-confirmation screen Back, reached by pressing back on the start screen. Its No
 * button returns to the start screen with FLAG_ACTIVITY_CLEAR_TOP, and its Yes button finishes the
 * screen without starting another.
 */
package com.dorberel.filters.stickers.forSnapchat.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorberel.filters.stickers.forSnapchat.Activity.StartActivity;
import com.dorberel.filters.stickers.forSnapchat.AppDriver;
import com.dorberel.filters.stickers.forSnapchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    /**
     * Relies on the start screen's back press starting Back rather than finishing.
     */
    static Back openFromStart() {
        StartActivity start = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        start.onBackPressed();
        return AppDriver.startedBy(start);
    }

    @Test
    public void noReturnsToTheStartScreen() {
        Back back = openFromStart();
        back.findViewById(R.id.btnNo).performClick();
        Intent next = shadowOf(back).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested, so other flags may also be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void yesClosesTheApp() {
        Back back = openFromStart();
        assertFalse(back.isFinishing());
        back.findViewById(R.id.btnYes).performClick();
        assertTrue(back.isFinishing());
        // A null next intent shows that Yes started no screen on its way out.
        assertNull(shadowOf(back).getNextStartedActivity());
    }
}
