package defaultpackage;

/**
 * Posted when the user closes the step notification, so that the step service (and the walk page,
 * through it) takes its notification down.
 */
public class NotificationCloseEvent {
}
