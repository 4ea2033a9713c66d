/*
 * Computes, once per process, a hex bitmask of which listed adapter class names can be found in
 * another package, and caches it under LOCK. Both methods read the shared cachedVersion under the
 * same lock, so getCachedVersion returns null until computeSupportBitmask has stored a result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Locale;

@SdkClass
public final class MediationAdapterVersion
{
  public static final Object LOCK = new Object();

  public static String cachedVersion = null;

  public static String getCachedVersion()
  {
    synchronized (LOCK)
    {
      return cachedVersion;
    }
  }

  // Hex bitmask of which of the comma-separated classes the package provides, or "err"
  public static String computeSupportBitmask(Context context, String classes, String packageName)
  {
    synchronized (LOCK)
    {
      // Once a result is cached, including "err", later calls return it whatever arguments they
      // pass; empty classes with nothing cached return null.
      if ((cachedVersion == null) && (!TextUtils.isEmpty(classes)))
      {
        String bitmask = null;
        ClassLoader classLoader = null;
        Class<?> adapterClass = null;
        try
        {
          // Flags 3 combine CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY, needed for a class
          // loader over the other package's code; any failure here yields "err".
          classLoader = context.createPackageContext(packageName, 3).getClassLoader();
          adapterClass = Class.forName("com.google.ads.mediation.MediationAdapter", false, classLoader);
        }
        catch (Throwable t)
        {
          bitmask = "err";
        }
        if (bitmask == null)
        {
          BigInteger bits = new BigInteger(new byte[1]);
          String[] classNames = classes.split(",");

          for (int i = 0; i < classNames.length; i++)
          {
            LoopGuard.check();
            if (ClassLoaderUtil.hasClass(classLoader, adapterClass, classNames[i])) {
              // Bit i stands for class name i: for "A,B,C" with A and C found, bits 0 and 2 give
              // 5, formatted as "5".
              bits = bits.setBit(i);
            }
          }
          bitmask = String.format(Locale.US, "%X", bits);
        }
        cachedVersion = bitmask;
      }
      return cachedVersion;
    }
  }
}
