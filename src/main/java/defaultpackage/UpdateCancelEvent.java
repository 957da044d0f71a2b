package defaultpackage;

/**
 * Posted when the user closes the update dialog without updating.
 */
public class UpdateCancelEvent {
}
