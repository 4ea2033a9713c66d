/*
 * Finds the current process's name by reading its /proc cmdline file and caches the result in a
 * static field.
 */
package unnamed;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessNameUtil
{
  public static final int pid = android.os.Process.myPid();

  public static String processName = null;

  public static String getProcessName()
  {
    // A null result is not cached, so a failed read is retried on the next call.
    if (processName == null) {
      processName = readProcessName(pid);
    }
    return processName;
  }

  // Reads the process name from /proc/<pid>/cmdline; null if it cannot be read
  public static String readProcessName(int pid)
  {
    if (pid <= 0) {
      return null;
    }
    BufferedReader cmdlineReader = null;
    try
    {
      try
      {
        // Disk reads are permitted only while the file is opened; the previous policy is restored
        // before reading.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try
        {
          cmdlineReader = new BufferedReader(new FileReader(new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString()));
        }
        finally
        {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        // trim removes characters up to U+0020, including the NUL bytes that end cmdline entries.
        return cmdlineReader.readLine().trim();
      }
      catch (IOException e) {
      }
      return null;
    }
    finally
    {
      IoUtils.closeQuietly(cmdlineReader);
    }
  }
}
