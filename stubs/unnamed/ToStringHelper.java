// Stand-in for the Google client library's toString helper: builds "Name{key=value, ...}".
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
    public final Object instance;
    public final List<String> parts;

    // parts null starts an empty list.
    public ToStringHelper(Object instance, List<String> parts) {
        this.instance = instance;
        this.parts = parts == null ? new ArrayList<String>() : parts;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(instance.getClass().getSimpleName()).append('{');
        for (int i = 0; i < parts.size(); i++) {
            builder.append(i == 0 ? "" : ", ").append(parts.get(i));
        }
        return builder.append('}').toString();
    }
}
