package defaultpackage;

/**
 * Posted when a play popup closes (or is not shown), so that the game behind it carries on.
 */
public class PopupCloseEvent {
}
