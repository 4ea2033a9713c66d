/*
 * When called, opens the private SharedPreferences file "google_sdk_flags" through the stored
 * context, so an executor can do the lookup.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SharedPreferencesCallable implements Callable {
    public Context context;

    public SharedPreferencesCallable(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
