/*
 * Timeout task for an AdRequestManager: under the manager's lock, if the manager holds an ad
 * response, it cancels the request and reports error code 2 with a timeout message; otherwise it
 * does nothing.
 */
package unnamed;

public final class AdTimeoutRunnable implements Runnable
{
  public AdRequestManager adRequestManager;

  public AdTimeoutRunnable(AdRequestManager adRequestManager)
  {
    this.adRequestManager = adRequestManager;
  }

  @Override
  public final void run()
  {
    synchronized (AdRequestManager.getLock(this.adRequestManager))
    {
      if (this.adRequestManager.adResponse == null) {
        return;
      }

      this.adRequestManager.cancel();
      AdRequestManager.notifyError(this.adRequestManager, 2, "Timed out waiting for ad response.");
    }
  }
}
