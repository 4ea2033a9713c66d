/*
 * Small static helpers: a ToStringHelper factory and a null-safe equality test.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class ObjectHelper
{
  public static ToStringHelper toStringHelper(Object object)
  {
    return new ToStringHelper(object, null);
  }

  public static boolean equal(@Nullable Object first, @Nullable Object second)
  {
    // Two nulls are equal; null against non-null is not.
    return (first == second) || ((first != null) && (first.equals(second)));
  }
}
