package defaultpackage;

/**
 * Posted when the shake game's progress envelope dialog closes: the shake screen redraws its
 * progress and cash.
 */
public class CloseDialogEvent {
}
