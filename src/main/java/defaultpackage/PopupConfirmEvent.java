package defaultpackage;

/**
 * Posted when the user confirms a play popup, so that the game behind it lets the user leave.
 */
public class PopupConfirmEvent {
}
