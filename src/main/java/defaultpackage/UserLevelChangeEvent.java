package defaultpackage;

/**
 * Posted when the server gave the user a new level (RefreshEvent, the risk level, is one): the
 * screens whose offers depend on it ask for them again.
 */
public class UserLevelChangeEvent {
}
