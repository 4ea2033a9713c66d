/*
 * Tests two small runnables. AdTimeoutRunnable does nothing while its manager has no pending
 * response; otherwise it cancels the response, clears it and reports error 2 with a timeout
 * message. WeakRunnable holds its task weakly, running it while the task is referenced and doing
 * nothing once it has been collected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public class LibraryRunnablesTest {

    @Test
    public void adTimeoutCancelsAndReportsOnlyWhileAResponseIsPending() {
        List<String> errors = new ArrayList<>();
        AdRequestManager manager = new AdRequestManager((code, message) -> errors.add(code + " " + message));
        // The manager starts with no pending response, so the timeout reports nothing.
        new AdTimeoutRunnable(manager).run();
        assertEquals(0, errors.size());

        FutureTask<Object> response = new FutureTask<>(() -> "ad");
        manager.adResponse = response;
        new AdTimeoutRunnable(manager).run();
        assertTrue(response.isCancelled());
        assertNull(manager.adResponse);
        assertEquals(List.of("2 Timed out waiting for ad response."), errors);
    }

    @Test
    public void weakRunnableRunsItsTaskWhileHeldAndNothingOnceCollected() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        TaskHolder task = new TaskHolder(runs::incrementAndGet);
        WeakRunnable weakRunnable = new WeakRunnable(task);
        weakRunnable.run();
        assertEquals(1, runs.get());

        // Drops the test's only strong reference so the task becomes collectable.
        task = null;
        // Collection is not guaranteed on demand, so the loop retries up to 100 times, about a
        // second in all, stopping as soon as the reference clears.
        for (int i = 0; i < 100 && weakRunnable.taskRef.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(weakRunnable.taskRef.get());
        weakRunnable.run();
        assertEquals(1, runs.get());
    }
}
