/*
 * computeSupportBitmask reads a comma-separated class list and sets bit i for each class at
 * position i that loads and implements MediationAdapter. It returns the result as a decimal string
 * and keeps it in the static cachedVersion. The cache is reset before each test so results do not
 * carry across tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.ads.mediation.MediationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterVersionTest {
    /**
     * An empty class implementing MediationAdapter, which is enough to pass the adapter check.
     */
    public static class Adapter implements MediationAdapter {
    }

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetCache() {
        MediationAdapterVersion.cachedVersion = null;
    }

    @Test
    public void setsBitsOfAdapterClassesAndCachesTheFirstResult() {
        // Bit 0 and bit 3 are adapters; a missing class and a class that is no adapter stay clear.
        String classes = Adapter.class.getName() + ",unnamed.NoSuchAdapter,unnamed.ApiKey," + Adapter.class.getName();
        // Positions 0 and 3 qualify, giving 1 + 8 = 9.
        assertEquals("9", MediationAdapterVersion.computeSupportBitmask(context, classes, context.getPackageName()));
        // A different list still answers 9, because the first result is cached.
        assertEquals("9", MediationAdapterVersion.computeSupportBitmask(context, "unnamed.ApiKey", context.getPackageName()));
        assertEquals("9", MediationAdapterVersion.getCachedVersion());
    }

    @Test
    public void unknownPackageGivesErrWhichStaysAndEmptyClassesGiveNull() {
        // An empty list yields null, and null is not cached, as the next call shows.
        assertNull(MediationAdapterVersion.computeSupportBitmask(context, "", context.getPackageName()));
        // An unknown package makes the result "err".
        assertEquals("err", MediationAdapterVersion.computeSupportBitmask(context, "unnamed.ApiKey", "no.such.package"));
        // Once cached, "err" is returned even for a valid adapter.
        assertEquals("err", MediationAdapterVersion.computeSupportBitmask(context, Adapter.class.getName(), context.getPackageName()));
    }
}
