// Stand-in for the Google client library's Api: a named API whose clients may carry options.
package unnamed;

public final class Api<O extends Api.ApiOptions> {
    // The options a client of an API is built with.
    public interface ApiOptions {
    }

    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
