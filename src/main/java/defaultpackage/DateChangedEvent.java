package defaultpackage;

/**
 * Posted when the date changes, so that the walk page starts the new day.
 */
public class DateChangedEvent {
}
