package defaultpackage;

/**
 * The lucky wheel page as its spin task sees it.
 */
public interface SpinView {

    void onTaskStateChanged(boolean shouldNewTask, boolean isRedPop);

    void onTaskResult(boolean isResume, boolean justDone, int retry);
}
