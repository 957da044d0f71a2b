package defaultpackage;

/**
 * A message for the screens, handed to BaseFragment.onEvent.
 */
public class MessageEvent {
}
