/*
 * Gives each thread its own lazily created StringBuilder.
 */
package unnamed;

public final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {

  @Override
  public StringBuilder initialValue() {
    return new StringBuilder();
  }
}
