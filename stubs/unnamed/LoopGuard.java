// Stand-in for the Google ads library's loop guard: called on each turn of a long loop, it stops
// the loop once its thread has been interrupted.
package unnamed;

public final class LoopGuard {
    public static void check() {
        if (Thread.currentThread().isInterrupted()) {
            throw new IllegalStateException("Thread interrupted during loop");
        }
    }
}
