package defaultpackage;

/**
 * A task of the event reporter that runs at an interval until it is finished, retrying a failed
 * run after each of its retry intervals in turn.
 */
public abstract class BaseTask {

    public final TaskContext taskContext;
    public boolean finished;

    public BaseTask(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public abstract String getName();

    public abstract long[] getRetryIntervals();

    public abstract long getInterval();

    public abstract boolean isEnabled();

    public abstract boolean doWork();
}
