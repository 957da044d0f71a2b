package defaultpackage;

/**
 * Posted when the user closes the step notification, so that the step service takes its
 * notification down.
 */
public class NotificationCloseEvent {
}
