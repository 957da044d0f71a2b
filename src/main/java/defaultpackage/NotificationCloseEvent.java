package defaultpackage;

/**
 * Posted when the user closes the step notification, so that the walk page stops the step service.
 */
public class NotificationCloseEvent {
}
