// Stand-in for the Google ads library's JSON converter: the type of a request or response
// converter; its callers only name it.
package unnamed;

public interface JsonConverter<I, O> {
}
