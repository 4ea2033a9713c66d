// Stand-in for the Google ads library's ad request manager: holds the response being waited for,
// cancels it, and reports errors to its listener.
package unnamed;

import java.util.concurrent.Future;

public class AdRequestManager {
    public interface Listener {
        void onAdFailed(int code, String message);
    }

    public final Object lock = new Object();
    // The response still being waited for; null once it has been handled or cancelled.
    public Future<?> adResponse;
    public Listener listener;

    public AdRequestManager(Listener listener) {
        this.listener = listener;
    }

    public static Object getLock(AdRequestManager manager) {
        return manager.lock;
    }

    public void cancel() {
        if (adResponse != null) {
            adResponse.cancel(true);
            adResponse = null;
        }
    }

    public static void notifyError(AdRequestManager manager, int code, String message) {
        if (manager.listener != null) {
            manager.listener.onAdFailed(code, message);
        }
    }
}
