package defaultpackage;

/**
 * Asks the home screen to log the user in again where needed (the silent login).
 */
public class RefreshEvent2 {
}
