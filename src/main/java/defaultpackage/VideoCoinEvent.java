package defaultpackage;

/**
 * Posted when the result of a watch-video red bag (type 256) shows: the walk page's task list
 * shows the task again.
 */
public class VideoCoinEvent {
}
