/*
 * A task that holds its TaskHolder weakly, so scheduling it does not keep the holder alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRunnable extends Task {

  public WeakReference<TaskHolder> taskRef;

  public WeakRunnable(TaskHolder task) {
    taskRef = new WeakReference<TaskHolder>(task);

  }

  @Override
  public final void run() {
    TaskHolder task = this.taskRef.get();
    // If the holder has already been collected, running the task does nothing.
    if (task != null) {
      TaskHolder.runTask(task);
    }
  }
}
