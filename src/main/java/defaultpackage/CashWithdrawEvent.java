package defaultpackage;

/**
 * Posted when the user closes the withdrawal success dialog of a withdrawal that the new-user
 * withdraw-cash bag opened: the withdrawal screen closes too.
 */
public class CashWithdrawEvent {
}
