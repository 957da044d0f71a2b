package defaultpackage;

/**
 * Asks the walk page to stop its step-target animation.
 */
public class StepTargetAnimEvent {
}
