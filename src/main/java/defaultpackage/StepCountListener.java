package defaultpackage;

/**
 * Told by StepCounter of today's step count: each new count, and the reset to zero on a new day.
 */
public interface StepCountListener {

    void onStepCountChanged(int stepCount);

    void onStepCountReset();
}
