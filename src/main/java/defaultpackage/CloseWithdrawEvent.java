package defaultpackage;

/**
 * Posted when the user leaves the WeChat withdrawal screen.
 */
public class CloseWithdrawEvent {
}
