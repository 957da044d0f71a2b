package defaultpackage;

/**
 * One reward of the list a RewardView shows (showBonusList). No screen shows that list yet.
 */
public class BonusItem {
}
