// Stand-in for the Google client library's task: a unit of work that can be posted to run later.
package unnamed;

public abstract class Task implements Runnable {
}
