// Stand-in for the Google client library's IO utilities: closes a stream, ignoring null and errors.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing to do: the stream is being given up anyway.
            }
        }
    }
}
