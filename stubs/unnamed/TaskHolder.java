// Stand-in for the Google client library's task holder: owns a piece of work that runTask performs.
package unnamed;

public class TaskHolder {
    public final Runnable work;

    public TaskHolder(Runnable work) {
        this.work = work;
    }

    public static void runTask(TaskHolder holder) {
        holder.work.run();
    }
}
